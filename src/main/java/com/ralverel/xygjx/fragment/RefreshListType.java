package com.ralverel.xygjx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/** Gson type of a list of string-keyed maps. */
public final class RefreshListType extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
