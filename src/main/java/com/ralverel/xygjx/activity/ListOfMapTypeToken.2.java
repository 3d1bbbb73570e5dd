/*
 * Records ArrayList<HashMap<String, Object>> as a runtime generic type through reflect.TypeToken.
 */
package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

public final class ListOfMapTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {

}
