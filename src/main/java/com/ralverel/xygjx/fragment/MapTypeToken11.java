package com.ralverel.xygjx.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Runtime holder for the string-to-object map type used in parsing.
 */
public final class MapTypeToken11 extends TypeReference<HashMap<String, Object>> {
}
