package com.ralverel.xygjx.hide.chiguawang;

import reflect.TypeReference;

import java.util.HashMap;

/**
 * The subclass records HashMap<String, Object> in its generic superclass, which survives erasure.
 */
public final class MapValueTypeToken extends TypeReference<HashMap<String, Object>> {
}
