package com.ralverel.xygjx.activity;

import java.util.ArrayList;

import reflect.TypeReference;

public final class StringListTypeToken extends TypeReference<ArrayList<String>> {}
