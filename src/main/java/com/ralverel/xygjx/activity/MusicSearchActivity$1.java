package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

public final class MusicSearchActivity$1 extends TypeReference<ArrayList<HashMap<String, Object>>>
{
}
