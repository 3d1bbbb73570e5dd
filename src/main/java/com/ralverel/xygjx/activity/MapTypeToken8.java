package com.ralverel.xygjx.activity;

import java.util.HashMap;

/**
 * Subclassing keeps the HashMap<String, Object> type argument past erasure.
 */
public final class MapTypeToken8 extends reflect.TypeReference<HashMap<String, Object>> {
}
