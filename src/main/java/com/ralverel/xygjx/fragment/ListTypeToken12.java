package com.ralverel.xygjx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Captures a list of string-keyed maps as the runtime target type.
 */
public final class ListTypeToken12 extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
