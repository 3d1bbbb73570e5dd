package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the generic list type for deserialization.
 */
public final class VerticalListType extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {}
