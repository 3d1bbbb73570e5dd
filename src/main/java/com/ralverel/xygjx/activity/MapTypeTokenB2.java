/*
 * Gson type token for a HashMap<String, Object>, read through getType().
 */
package com.ralverel.xygjx.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapTypeTokenB2 extends TypeToken<HashMap<String, Object>> {
}
