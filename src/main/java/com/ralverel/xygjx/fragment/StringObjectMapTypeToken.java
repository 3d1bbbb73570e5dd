/*
 * Gson type token for HashMap<String, Object>, so JSON objects become string-keyed maps.
 */
package com.ralverel.xygjx.fragment;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class StringObjectMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
