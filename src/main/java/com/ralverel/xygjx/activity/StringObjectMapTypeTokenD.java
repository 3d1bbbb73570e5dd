/*
 * Subclass of Gson TypeToken keeping HashMap<String, Object> past erasure.
 */
package com.ralverel.xygjx.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class StringObjectMapTypeTokenD extends TypeToken<HashMap<String, Object>> {
}
