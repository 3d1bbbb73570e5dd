package com.ralverel.xygjx.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Holds HashMap<String, Object> as a runtime type for the converter.
 */
public final class MapTypeToken15 extends TypeReference<HashMap<String, Object>> {
}
