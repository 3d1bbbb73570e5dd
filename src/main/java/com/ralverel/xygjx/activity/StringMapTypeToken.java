package com.ralverel.xygjx.activity;

import java.util.HashMap;

import reflect.TypeReference;

public final class StringMapTypeToken extends TypeReference<HashMap<String, Object>> {}
