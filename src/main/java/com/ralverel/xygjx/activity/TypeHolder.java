package com.ralverel.xygjx.activity;

import java.util.HashMap;

/**
 * Keeps the string map for deserialization.
 */
public final class TypeHolder extends com.google.gson.reflect.TypeToken<HashMap<String, String>> {}
