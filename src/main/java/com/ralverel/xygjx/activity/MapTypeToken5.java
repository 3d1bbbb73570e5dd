package com.ralverel.xygjx.activity;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Type token that keeps the generic map type for JSON parsing.
 */
public final class MapTypeToken5 extends TypeReference<HashMap<String, Object>> {
}
