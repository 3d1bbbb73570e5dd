/*
 * Gives Gson the full generic type of a list of string-keyed maps.
 */
package com.ralverel.xygjx.hide.chiguawang;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class ListOfMapsTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
