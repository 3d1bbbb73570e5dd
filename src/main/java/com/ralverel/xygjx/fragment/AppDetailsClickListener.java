package com.ralverel.xygjx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Type token for the page rows parsed by the load-more callback.
 */
public final class AppDetailsClickListener extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
