/*
 * Gson type token describing a string-keyed map with arbitrary values.
 */
package com.ralverel.xygjx.fragment;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class WallMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
