/*
 * Gson type token keeping HashMap<String, Object> for fromJson calls.
 */
package com.ralverel.xygjx.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class StringMapTypeToken extends TypeToken<HashMap<String, Object>> {}
