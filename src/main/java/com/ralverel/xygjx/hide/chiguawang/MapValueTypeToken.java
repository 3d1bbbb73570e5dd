/*
 * A Gson type token that describes a map of string keys to untyped values.
 */
package com.ralverel.xygjx.hide.chiguawang;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class MapValueTypeToken extends TypeToken<HashMap<String, Object>> {
}
