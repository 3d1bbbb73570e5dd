/*
 * Captures ArrayList of HashMap from String to Object for Gson's getType().
 */
package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ArrayListMapTypeTokenB
        extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
