package com.ralverel.xygjx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Only a type token for a list of maps, not a listener.
 */
public final class ActivityShortcutClickListener extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
