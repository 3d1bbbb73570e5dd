package com.ralverel.xygjx.activity;

import java.util.HashMap;

import types.TypeReference;

/**
 * Type token that keeps the generic map type at runtime.
 */
public final class StringObjectMapTypeTokenD extends TypeReference<HashMap<String, Object>> {
}
