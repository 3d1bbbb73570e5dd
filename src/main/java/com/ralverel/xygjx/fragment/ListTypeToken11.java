package com.ralverel.xygjx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Type token for a JSON array of objects read as maps.
 */
public final class ListTypeToken11 extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
