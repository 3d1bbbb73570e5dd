package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Type token that keeps the generic list-of-maps type for JSON parsing.
 */
public final class ArrayListMapTypeTokenC extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
