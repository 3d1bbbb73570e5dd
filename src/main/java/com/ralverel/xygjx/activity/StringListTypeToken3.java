package com.ralverel.xygjx.activity;

import java.util.ArrayList;

import reflect.TypeReference;

/**
 * Subclassing keeps the generic ArrayList<String> type at runtime for deserialization.
 */
public final class StringListTypeToken3 extends TypeReference<ArrayList<String>> {
}
