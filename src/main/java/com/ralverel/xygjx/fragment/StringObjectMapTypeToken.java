package com.ralverel.xygjx.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Type token for parsing a JSON object into string-keyed values.
 */
public final class StringObjectMapTypeToken extends TypeReference<HashMap<String, Object>> {
}
