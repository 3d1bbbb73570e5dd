package com.ralverel.xygjx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Type token for the row list parsed by the refresh callback.
 */
public final class ListTypeToken17 extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
