/*
 * Keeps the map's key and value types past erasure for Gson.
 */
package com.ralverel.xygjx.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapTypeTokenC extends TypeToken<HashMap<String, Object>> {
}
