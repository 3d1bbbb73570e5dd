package com.ralverel.xygjx.activity;

import java.util.HashMap;

/**
 * Gson type token that captures HashMap<String, Object>, so a JSON object deserializes into a map.
 */
public final class HashMapTypeTokenA extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}
