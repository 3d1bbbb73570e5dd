package com.ralverel.xygjx.hide.chiguawang;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

public final class CgwOneListFragment$3 extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
