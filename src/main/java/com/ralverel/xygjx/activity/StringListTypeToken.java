/*
 * Gson type token for ArrayList<String>, so lists of strings deserialize with their type.
 */
package com.ralverel.xygjx.activity;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class StringListTypeToken extends TypeToken<ArrayList<String>> {}
