/*
 * Subclass capturing HashMap<String, Object> so its generic type survives erasure.
 */
package com.ralverel.xygjx.activity;

import java.util.HashMap;

public final class HashMapTypeTokenD extends reflect.TypeReference<HashMap<String, Object>> {
}
