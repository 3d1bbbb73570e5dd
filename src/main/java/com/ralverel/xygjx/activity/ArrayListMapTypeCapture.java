package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

import types.TypeReference;

/**
 * Subclassing keeps the nested list-of-maps type available at runtime despite erasure.
 */
public final class ArrayListMapTypeCapture extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
