/*
 * Gson type token describing a HashMap with String keys and Object values.
 */
package com.ralverel.xygjx.activity;

import java.util.HashMap;

public final class MapTypeToken42 extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}
