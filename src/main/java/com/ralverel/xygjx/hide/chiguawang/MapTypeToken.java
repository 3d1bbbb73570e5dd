package com.ralverel.xygjx.hide.chiguawang;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/** Gson type of a string-keyed map. */
public final class MapTypeToken extends TypeToken<HashMap<String, Object>> {
}
