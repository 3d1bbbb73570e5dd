/*
 * Captures the String-to-Object HashMap type for Gson at runtime.
 */
package com.ralverel.xygjx.activity;

import java.util.HashMap;

public final class MapTypeToken8 extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}
