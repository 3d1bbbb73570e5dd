/*
 * Gson TypeToken that keeps the ArrayList<HashMap<String, Object>> type for deserialisation.
 */
package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ArrayListMapTypeToken3 extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
