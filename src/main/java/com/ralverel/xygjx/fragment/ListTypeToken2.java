package com.ralverel.xygjx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Captures ArrayList of HashMap rows as a runtime type for parsing.
 */
public final class ListTypeToken2 extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
