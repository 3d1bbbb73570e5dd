package com.ralverel.xygjx.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Type token for reading one JSON object as a map.
 */
public final class MapTypeToken14 extends TypeReference<HashMap<String, Object>> {
}
