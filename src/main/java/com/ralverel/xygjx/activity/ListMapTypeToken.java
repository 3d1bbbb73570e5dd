package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

public final class ListMapTypeToken extends TypeReference<ArrayList<HashMap<String, Object>>> {}
