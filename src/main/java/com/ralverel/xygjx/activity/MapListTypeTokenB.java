package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Subclassing keeps the list-of-maps type at runtime for deserialization.
 */
public final class MapListTypeTokenB extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
