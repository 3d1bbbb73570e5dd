/*
 * Gson type token for HashMap<String, Object>; WwsqActivity reads its nested response object with
 * it.
 */
package com.ralverel.xygjx.hide.wowoshequ;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ListTypeToken6 extends TypeToken<HashMap<String, Object>> {
}
