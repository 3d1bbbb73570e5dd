package com.ralverel.xygjx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Type token for a JSON array parsed into a list of maps.
 */
public final class ListTypeToken14 extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
