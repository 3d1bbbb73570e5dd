package com.ralverel.xygjx.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/** Gson type of the translation reply: a map of the reply's fields. */
public class TranslateResultType extends TypeToken<HashMap<String, Object>> {
}
