package com.ralverel.xygjx.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Anonymous-free token for a HashMap<String, Object> parse target type.
 */
public final class MapTypeToken4 extends TypeReference<HashMap<String, Object>> {
}
