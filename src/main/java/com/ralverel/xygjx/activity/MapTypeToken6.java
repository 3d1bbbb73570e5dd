/*
 * Gson type token that keeps the generic type HashMap<String, Object> for deserialization.
 */
package com.ralverel.xygjx.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapTypeToken6 extends TypeToken<HashMap<String, Object>> {
}
