package com.ralverel.xygjx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Only a type token for a list of maps; it handles no clicks.
 */
public final class LaunchOnClickListener extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
