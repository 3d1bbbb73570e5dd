package com.ralverel.xygjx.fragment;

import java.util.HashMap;

import reflect.TypeReference;

public final class WallMapTypeToken extends TypeReference<HashMap<String, Object>> {
}
