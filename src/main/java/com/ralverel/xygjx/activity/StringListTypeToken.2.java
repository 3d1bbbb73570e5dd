package com.ralverel.xygjx.activity;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

/**
 * Type token that keeps the generic string-list type at runtime.
 */
public final class StringListTypeToken extends TypeToken<ArrayList<String>> {
}
