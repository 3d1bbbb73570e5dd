/*
 * Gson type token describing ArrayList<HashMap<String, Object>> so result lists deserialize
 * generically.
 */
package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class ResultListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {
    }
