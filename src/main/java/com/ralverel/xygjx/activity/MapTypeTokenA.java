package com.ralverel.xygjx.activity;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Subclassing keeps the HashMap<String, Object> type at runtime for deserialization.
 */
public final class MapTypeTokenA extends TypeReference<HashMap<String, Object>> {
}
