package com.ralverel.xygjx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Type token for reading a JSON array as a list of maps.
 */
public final class ListTypeToken16 extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
