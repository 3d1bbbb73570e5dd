/*
 * A Gson type token for reading a JSON object into a map with string keys.
 */
package com.ralverel.xygjx.hide.chiguawang;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class MapResponseTypeToken extends TypeToken<HashMap<String, Object>> {
}
