package com.ralverel.xygjx.hide.chiguawang;

import reflect.TypeReference;

import java.util.HashMap;

/**
 * Subclass so the HashMap<String, Object> argument stays visible through reflection.
 */
public final class HashMapTypeToken extends TypeReference<HashMap<String, Object>> {
}
