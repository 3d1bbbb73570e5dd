package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Keeps the list-of-maps element type available at runtime for JSON parsing.
 */
public final class ArrayListMapTypeToken3 extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
