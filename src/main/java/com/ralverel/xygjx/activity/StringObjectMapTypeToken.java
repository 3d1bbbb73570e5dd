/*
 * Gson TypeToken subclass capturing HashMap<String, Object> at runtime.
 */
package com.ralverel.xygjx.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class StringObjectMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
