/*
 * Captures HashMap<String, Object> as a runtime type for Gson deserialization.
 */
package com.ralverel.xygjx.activity;

import java.util.HashMap;

public final class MapTypeToken22 extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}
