/*
 * TypeReference that keeps the HashMap<String, Object> type argument available at runtime.
 */
package com.ralverel.xygjx.activity;

import java.util.HashMap;

public final class HashMapTypeTokenC extends reflect.TypeReference<HashMap<String, Object>> {
}
