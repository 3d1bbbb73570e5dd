/*
 * Gson TypeToken subclasses for the movie list and movie search fragments. Each of their refresh
 * and load-more requests gets one map type for the answer object and one list type for its items.
 */
package com.ralverel.xygjx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

// The JSON shapes the movie list fragments read: an answer object and its list of items.
final class MovieRefreshMapType extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}

/**
 * Each subclass fixes its generic type at compile time, so getType hands Gson the full
 * parameterized type instead of an erased raw one.
 */
final class MovieRefreshListType extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {
}

/**
 * Load-more answers use the same shapes as refresh answers but have their own token classes.
 */
final class MovieLoadMoreMapType extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}

final class MovieLoadMoreListType extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {
}

final class MovieSearchRefreshMapType extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}

final class MovieSearchRefreshListType extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {
}

final class MovieSearchLoadMoreMapType extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}

final class MovieSearchLoadMoreListType extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {
}
