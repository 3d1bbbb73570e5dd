package com.ralverel.xygjx.fragment;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/** Gson type of a string-keyed map. */
public final class RefreshMapType extends TypeToken<HashMap<String, Object>> {
}
