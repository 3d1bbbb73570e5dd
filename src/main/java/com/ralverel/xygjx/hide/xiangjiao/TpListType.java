package com.ralverel.xygjx.hide.xiangjiao;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/** Gson type of a list of string-keyed maps. */
public final class TpListType extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
