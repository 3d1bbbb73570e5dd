package com.ralverel.xygjx.hide.chiguawang;

import reflect.TypeReference;

import java.util.HashMap;

/**
 * Captures HashMap<String, Object> for runtime lookup via the generic superclass.
 */
public final class MapPayloadTypeToken extends TypeReference<HashMap<String, Object>> {
}
