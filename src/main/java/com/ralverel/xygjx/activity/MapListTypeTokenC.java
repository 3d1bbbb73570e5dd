/*
 * Subclass that keeps the ArrayList<HashMap<String, Object>> generic type for Gson.
 */
package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapListTypeTokenC extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
