/*
 * A Gson type token for reading JSON into a map of string keys to untyped values.
 */
package com.ralverel.xygjx.hide.chiguawang;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
