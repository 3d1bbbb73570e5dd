package com.ralverel.xygjx.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Captures HashMap<String, Object> so the converter can build it.
 */
public final class MapTypeToken20 extends TypeReference<HashMap<String, Object>> {
}
