/*
 * Gson type token that keeps the ArrayList<HashMap<String, Object>> type for deserializing.
 */
package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ListMapTypeToken2 extends TypeToken<ArrayList<HashMap<String, Object>>> {}
