/*
 * Gson type token for a list of string-keyed maps, used to parse a page of items.
 */
package com.ralverel.xygjx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class WallListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
