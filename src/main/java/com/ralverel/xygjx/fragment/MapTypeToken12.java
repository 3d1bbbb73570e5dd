package com.ralverel.xygjx.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Captures HashMap<String, Object> so parsing yields a typed map.
 */
public final class MapTypeToken12 extends TypeReference<HashMap<String, Object>> {
}
