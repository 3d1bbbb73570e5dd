/*
 * Gson type token for ArrayList<HashMap<String, Object>>, used to deserialize JSON arrays of
 * objects.
 */
package com.ralverel.xygjx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class AppDetailsClickListener extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
