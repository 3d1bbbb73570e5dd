package com.ralverel.xygjx.hide.chiguawang;

import reflect.TypeReference;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Declares the same list-of-maps type as ListMapTypeToken and ListMapCallback.
 */
public final class ListOfMapsTypeToken extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
