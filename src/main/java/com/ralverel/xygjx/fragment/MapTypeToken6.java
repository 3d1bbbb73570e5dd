package com.ralverel.xygjx.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Captures HashMap<String, Object> so the converter knows the value types.
 */
public final class MapTypeToken6 extends TypeReference<HashMap<String, Object>> {
}
