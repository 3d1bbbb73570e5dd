/*
 * Gson type token for ArrayList<HashMap<String, Object>>, used for JSON arrays of objects.
 */
package com.ralverel.xygjx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ListTypeToken6 extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
