/*
 * Gson type token capturing HashMap<String, Object> for parsing one JSON object.
 */
package com.ralverel.xygjx.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapTypeTokenAlt extends TypeToken<HashMap<String, Object>> {

}
