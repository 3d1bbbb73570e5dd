package com.ralverel.xygjx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Captures ArrayList<HashMap<String, Object>> as the parse target type.
 */
public final class ListTypeToken10 extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
