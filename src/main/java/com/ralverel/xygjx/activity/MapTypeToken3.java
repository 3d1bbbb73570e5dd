package com.ralverel.xygjx.activity;

import java.util.HashMap;

import reflect.TypeReference;

public final class MapTypeToken3 extends TypeReference<HashMap<String, Object>> {}
