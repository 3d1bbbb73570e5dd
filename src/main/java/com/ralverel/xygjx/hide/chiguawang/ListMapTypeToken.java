/*
 * A Gson type token that describes a list of maps with string keys and untyped values.
 */
package com.ralverel.xygjx.hide.chiguawang;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class ListMapTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
