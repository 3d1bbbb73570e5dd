/*
 * Gson type token for ArrayList<HashMap<String, Object>>, so JSON can be deserialized into a list
 * of string-keyed maps.
 */
package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ArrayListMapTypeTokenAlt extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
