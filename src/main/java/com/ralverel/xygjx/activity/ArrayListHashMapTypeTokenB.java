/*
 * Gson type token that captures ArrayList<HashMap<String, Object>>, so a JSON array deserializes
 * into a list of maps.
 */
package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class ArrayListHashMapTypeTokenB extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {
}
