/*
 * Gives Gson the ArrayList of String-keyed maps type for parsing.
 */
package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ListMapTypeToken3 extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
