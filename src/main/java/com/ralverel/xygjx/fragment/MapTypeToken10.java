package com.ralverel.xygjx.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Type token keeping HashMap<String, Object> visible despite generic erasure.
 */
public final class MapTypeToken10 extends TypeReference<HashMap<String, Object>> {
}
