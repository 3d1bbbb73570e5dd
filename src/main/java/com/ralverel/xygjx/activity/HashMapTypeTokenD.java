package com.ralverel.xygjx.activity;

import java.util.HashMap;

public final class HashMapTypeTokenD extends typetoken.TypeReference<HashMap<String, Object>> {
}
