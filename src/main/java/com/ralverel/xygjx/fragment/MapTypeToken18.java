package com.ralverel.xygjx.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Subclassing preserves the HashMap<String, Object> argument for the parser.
 */
public final class MapTypeToken18 extends TypeReference<HashMap<String, Object>> {
}
