package com.ralverel.xygjx.activity;

import java.util.HashMap;

import generics.TypeHolder;

public final class MapTaskTen extends TypeHolder<HashMap<String, Object>> {
}
