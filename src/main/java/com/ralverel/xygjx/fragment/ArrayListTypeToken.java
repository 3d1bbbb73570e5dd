package com.ralverel.xygjx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the generic list type for deserialization.
 */
public final class ArrayListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {}
