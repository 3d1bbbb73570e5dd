package com.ralverel.xygjx.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Captures HashMap<String, Object> as the parse target for one object.
 */
public final class StringObjectMapTypeTokenD extends TypeReference<HashMap<String, Object>> {
}
