/*
 * Gson type token giving fromJson the full HashMap<String, Object> type.
 */
package com.ralverel.xygjx.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapTypeToken3 extends TypeToken<HashMap<String, Object>> {}
