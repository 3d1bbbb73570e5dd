/*
 * Gson type token for an ArrayList of HashMap<String, Object> values.
 */
package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class MapListTypeToken3 extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {
}
