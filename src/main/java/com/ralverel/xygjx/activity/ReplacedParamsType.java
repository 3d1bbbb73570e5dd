package com.ralverel.xygjx.activity;

import java.util.HashMap;

import reflect.TypeReference;

public final class ReplacedParamsType extends TypeReference<HashMap<String, String>> {
}
