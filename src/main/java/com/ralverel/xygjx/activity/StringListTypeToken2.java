/*
 * Gson type token capturing ArrayList<String> for deserializing JSON string arrays.
 */
package com.ralverel.xygjx.activity;

import java.util.ArrayList;

public final class StringListTypeToken2 extends com.google.gson.reflect.TypeToken<ArrayList<String>> {}
