package com.ralverel.xygjx.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Holds the generic map type that erasure would otherwise lose.
 */
public final class MapTypeToken5 extends TypeReference<HashMap<String, Object>> {
}
