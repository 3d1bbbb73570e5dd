package com.ralverel.xygjx.hide.wowoshequ;

import java.util.HashMap;

import reflect.TypeReference;

public final class ListTypeToken6 extends TypeReference<HashMap<String, Object>> {
}
