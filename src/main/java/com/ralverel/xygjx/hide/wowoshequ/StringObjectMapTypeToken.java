/*
 * Gson type token for a list of string-keyed maps, used for one home-screen list.
 */
package com.ralverel.xygjx.hide.wowoshequ;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class StringObjectMapTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
