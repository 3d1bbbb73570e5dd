package com.ralverel.xygjx.activity;

import java.util.HashMap;

import types.TypeReference;

/**
 * It keeps the generic type for deserialising a single string-keyed map.
 */
public final class MapTypeToken6 extends TypeReference<HashMap<String, Object>> {
}
