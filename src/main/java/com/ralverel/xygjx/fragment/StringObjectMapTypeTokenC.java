package com.ralverel.xygjx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Despite its name, this captures a list of maps, not one map.
 */
public final class StringObjectMapTypeTokenC extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
