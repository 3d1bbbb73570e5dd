package com.ralverel.xygjx.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Subclassing keeps the HashMap<String, Object> type argument available to the parser.
 */
public final class MapTypeToken2 extends TypeReference<HashMap<String, Object>> {
}
