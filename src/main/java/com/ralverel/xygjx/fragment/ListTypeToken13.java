package com.ralverel.xygjx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Keeps ArrayList<HashMap<String, Object>> visible at runtime for parsing.
 */
public final class ListTypeToken13 extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
