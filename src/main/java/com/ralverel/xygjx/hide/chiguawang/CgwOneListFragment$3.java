/*
 * Captures ArrayList<HashMap<String, Object>> as a TypeToken so Gson can parse the fragment's
 * argument JSON.
 */
package com.ralverel.xygjx.hide.chiguawang;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class CgwOneListFragment$3 extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
