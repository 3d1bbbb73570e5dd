package com.ralverel.xygjx.activity;

import java.util.HashMap;

import reflect.TypeToken;

/**
 * Subclassing keeps HashMap<String, Object> readable at runtime despite erasure.
 */
public final class MapTypeTokenAlt extends TypeToken<HashMap<String, Object>> {

}
