package com.ralverel.xygjx.activity;

import java.util.HashMap;

import types.TypeReference;

public final class StringObjectMapTypeTokenF extends TypeReference<HashMap<String, Object>> {
}
