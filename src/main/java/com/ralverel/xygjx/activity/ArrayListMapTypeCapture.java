/*
 * Gives Gson the type ArrayList<HashMap<String, Object>> for parsing JSON arrays of objects.
 */
package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ArrayListMapTypeCapture extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
