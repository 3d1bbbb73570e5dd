/*
 * Gson TypeToken naming HashMap<String, Object> for deserialization.
 */
package com.ralverel.xygjx.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class StringObjectMapTypeTokenF extends TypeToken<HashMap<String, Object>> {
}
