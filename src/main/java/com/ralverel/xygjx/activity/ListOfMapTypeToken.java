package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

import types.TypeReference;

/**
 * Type token that keeps the generic list-of-maps type at runtime.
 */
public final class ListOfMapTypeToken extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
