package com.ralverel.xygjx.hide.chiguawang;

import reflect.TypeReference;

import java.util.HashMap;

/**
 * Another token for the same HashMap<String, Object> type, kept readable despite erasure.
 */
public final class MapResponseTypeToken extends TypeReference<HashMap<String, Object>> {
}
