package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Anonymous-style subclass so the full generic list-of-maps type survives erasure and can be read
 * at runtime.
 */
public final class HashMapListTypeToken extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
