/*
 * Gson type token for ArrayList<HashMap<String, Object>>; the app-list refresh uses it to parse
 * rows.
 */
package com.ralverel.xygjx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ListTypeToken17 extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
