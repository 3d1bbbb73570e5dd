package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

import types.TypeReference;

/**
 * It is a second token for the same list-of-maps type.
 */
public final class ArrayListMapTypeTokenAlt extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
