/*
 * Gson type token that lets a JSON array deserialize into ArrayList<HashMap<String, Object>>.
 */
package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ListOfMapTypeTokenA extends TypeToken<ArrayList<HashMap<String, Object>>> {

}
