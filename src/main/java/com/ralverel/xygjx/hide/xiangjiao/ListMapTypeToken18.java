package com.ralverel.xygjx.hide.xiangjiao;

import reflect.TypeReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class ListMapTypeToken18 extends TypeReference<ArrayList<HashMap<String, Object>>> {}
