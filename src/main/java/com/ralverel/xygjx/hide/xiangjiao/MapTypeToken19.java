package com.ralverel.xygjx.hide.xiangjiao;

import reflect.TypeReference;
import java.util.HashMap;

public final class MapTypeToken19 extends TypeReference<HashMap<String, Object>> {}
