package com.ralverel.xygjx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Runtime holder for the list-of-maps type that erasure drops.
 */
public final class ListTypeToken15 extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
