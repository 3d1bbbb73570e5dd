package com.ralverel.xygjx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Type token for a JSON array read as a list of maps.
 */
public final class ListTypeToken19 extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
