package com.ralverel.xygjx.hide.chiguawang;

import reflect.TypeReference;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Only captures ArrayList<HashMap<String, Object>> as a runtime-readable generic superclass.
 */
public final class ListMapCallback extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
