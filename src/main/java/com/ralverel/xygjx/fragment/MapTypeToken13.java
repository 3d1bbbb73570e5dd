package com.ralverel.xygjx.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Subclass keeps the map's generic arguments available at runtime.
 */
public final class MapTypeToken13 extends TypeReference<HashMap<String, Object>> {
}
