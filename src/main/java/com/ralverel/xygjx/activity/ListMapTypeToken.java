/*
 * Gson type token for ArrayList<HashMap<String, Object>>, keeping the generic type at run time.
 */
package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ListMapTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {}
