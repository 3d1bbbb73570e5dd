package com.ralverel.xygjx.hide.wowoshequ;

import java.util.HashMap;

import reflect.TypeReference;

public final class AppListRefreshCallback extends TypeReference<HashMap<String, Object>> {
}
