package com.ralverel.xygjx.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Type token for parsing one JSON object into a HashMap<String, Object>.
 */
public final class MapTypeToken3 extends TypeReference<HashMap<String, Object>> {
}
