package com.ralverel.xygjx.activity;

import java.util.HashMap;

public final class MapTypeToken52 extends reflect.TypeReference<HashMap<String, Object>> {
}
