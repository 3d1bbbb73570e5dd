package com.ralverel.xygjx.hide.chiguawang;

import reflect.TypeReference;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subclassing keeps the full list-of-maps type readable at runtime despite erasure.
 */
public final class ListMapTypeToken extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
