/*
 * Gson type token that reads a JSON object as a map of string keys to values.
 */
package com.ralverel.xygjx.activity;

import java.util.HashMap;

public final class LoadMoreDataTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {}
