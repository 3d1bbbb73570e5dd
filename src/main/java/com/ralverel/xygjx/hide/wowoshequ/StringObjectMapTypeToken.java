package com.ralverel.xygjx.hide.wowoshequ;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

public final class StringObjectMapTypeToken extends TypeReference<ArrayList<HashMap<String, Object>>> {
}
