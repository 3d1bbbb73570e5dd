/*
 * Gson type token that captures the generic type ArrayList<HashMap<String, Object>> so it survives
 * erasure and can be used when deserializing.
 */
package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ArrayListMapTypeToken2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
