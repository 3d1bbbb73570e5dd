package com.ralverel.xygjx.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Captures HashMap<String, Object> at runtime, since generics are erased.
 */
public final class DialogButtonClickListener extends TypeReference<HashMap<String, Object>> {
}
