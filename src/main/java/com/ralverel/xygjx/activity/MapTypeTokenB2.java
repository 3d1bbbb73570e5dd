package com.ralverel.xygjx.activity;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Subclassing keeps the HashMap<String, Object> type at runtime for deserialization.
 */
public final class MapTypeTokenB2 extends TypeReference<HashMap<String, Object>> {
}
