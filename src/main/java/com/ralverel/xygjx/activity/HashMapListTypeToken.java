/*
 * Lets Gson keep the full list-of-maps generic type when deserializing JSON arrays.
 */
package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class HashMapListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
