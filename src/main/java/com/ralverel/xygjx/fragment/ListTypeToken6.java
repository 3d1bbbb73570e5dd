package com.ralverel.xygjx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Keeps the list-of-maps type argument readable at runtime for parsing.
 */
public final class ListTypeToken6 extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
