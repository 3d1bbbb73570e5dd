/*
 * Gson TypeToken that keeps ArrayList<HashMap<String, Object>> available at runtime despite
 * erasure.
 */
package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapListTaskThree extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
