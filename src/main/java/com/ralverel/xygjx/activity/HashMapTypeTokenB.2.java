package com.ralverel.xygjx.activity;

import java.util.HashMap;

/**
 * 类型Token子类
 * 继承TypeReference，用于完整保留泛型参数类型（解决类型擦除问题）
 */
public final class HashMapTypeTokenB extends reflect.TypeReference<HashMap<String, Object>> {
}
