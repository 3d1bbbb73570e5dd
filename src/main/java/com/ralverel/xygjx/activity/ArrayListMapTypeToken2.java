package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

import types.TypeReference;

/**
 * It records the full generic type for deserialising a list of string-keyed maps.
 */
public final class ArrayListMapTypeToken2 extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
