package com.ralverel.xygjx.hide.xiangjiao;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/** Gson type of a string-keyed map. */
public final class ObjectArgCommand extends TypeToken<HashMap<String, Object>> {
}
