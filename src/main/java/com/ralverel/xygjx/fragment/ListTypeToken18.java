package com.ralverel.xygjx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Captures ArrayList<HashMap<String, Object>> at runtime despite erasure.
 */
public final class ListTypeToken18 extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
