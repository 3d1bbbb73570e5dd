/*
 * Subclassing TypeToken keeps this list-of-maps type available for Gson parsing.
 */
package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class MapListTypeToken2 extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {
}
