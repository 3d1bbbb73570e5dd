package com.ralverel.xygjx.activity;

import java.util.HashMap;

import reflect.TypeReference;

public final class ParamsTypeReference extends TypeReference<HashMap<String, String>> {

}
