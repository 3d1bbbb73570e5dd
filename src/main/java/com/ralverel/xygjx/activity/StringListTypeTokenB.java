/*
 * Subclass that keeps the ArrayList<String> generic type for Gson.
 */
package com.ralverel.xygjx.activity;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class StringListTypeTokenB extends TypeToken<ArrayList<String>> {
}
