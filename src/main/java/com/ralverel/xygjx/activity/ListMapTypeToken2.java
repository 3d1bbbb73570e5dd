package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

public final class ListMapTypeToken2 extends TypeReference<ArrayList<HashMap<String, Object>>> {}
