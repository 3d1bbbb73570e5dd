package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Holds the same generic type as HashMapListTypeToken, kept as a separate class.
 */
public final class ListMapTypeToken3 extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
