/*
 * Gson type of a string-keyed map whose values are lists of string-keyed maps.
 */
package com.ralverel.xygjx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

public final class LoadMoreMapTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, ArrayList<HashMap<String, Object>>>> {}
