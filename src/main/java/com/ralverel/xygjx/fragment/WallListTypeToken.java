package com.ralverel.xygjx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

public final class WallListTypeToken extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
