/*
 * Subclassing TypeToken keeps this String-to-Object map type available to Gson.
 */
package com.ralverel.xygjx.activity;

import java.util.HashMap;

public final class MapTypeToken32 extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}
