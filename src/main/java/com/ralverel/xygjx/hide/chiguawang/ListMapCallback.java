/*
 * A Gson type token for reading a JSON array into a list of string-keyed maps.
 */
package com.ralverel.xygjx.hide.chiguawang;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class ListMapCallback extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
