package com.ralverel.xygjx.activity;

import java.util.HashMap;

import types.TypeReference;

/**
 * Subclassing keeps the generic map type readable at runtime despite erasure.
 */
public final class HashMapTypeCapture extends TypeReference<HashMap<String, Object>> {

}
