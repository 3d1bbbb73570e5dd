/*
 * Gives Gson the full generic type of a string-keyed map with untyped values.
 */
package com.ralverel.xygjx.hide.chiguawang;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class MapPayloadTypeToken extends TypeToken<HashMap<String, Object>> {
}
