package com.ralverel.xygjx.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Type token for a JSON object parsed into a map.
 */
public final class MapTypeToken16 extends TypeReference<HashMap<String, Object>> {
}
