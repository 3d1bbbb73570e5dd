/*
 * Named TypeReference subclass whose generic superclass records ArrayList<String>.
 */
package com.ralverel.xygjx.activity;

import java.util.ArrayList;

import types.TypeReference;

public final class StringListTypeToken extends TypeReference<ArrayList<String>> {
}
