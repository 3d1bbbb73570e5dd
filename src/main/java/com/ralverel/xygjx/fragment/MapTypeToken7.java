package com.ralverel.xygjx.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Runtime type holder for a JSON object read as a map.
 */
public final class MapTypeToken7 extends TypeReference<HashMap<String, Object>> {
}
