package com.ralverel.xygjx.hide.xiangjiao;

import reflect.TypeReference;
import java.util.HashMap;

public final class MapTypeToken6 extends TypeReference<HashMap<String, Object>> {}
