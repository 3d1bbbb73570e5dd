/*
 * Gives Gson the type HashMap<String, Object> for parsing a JSON object into that map.
 */
package com.ralverel.xygjx.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class HashMapTypeCaptureB extends TypeToken<HashMap<String, Object>> {

}
