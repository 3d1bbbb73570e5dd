package com.ralverel.xygjx.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Type token for one JSON object read as a map.
 */
public final class MapTypeToken19 extends TypeReference<HashMap<String, Object>> {
}
