package com.ralverel.xygjx.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Captures HashMap<String, Object> as a runtime parse target type.
 */
public final class MapTypeToken17 extends TypeReference<HashMap<String, Object>> {
}
