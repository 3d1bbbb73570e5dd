/*
 * Captures HashMap<String, Object> as a Gson type, so getType keeps the generics.
 */
package com.ralverel.xygjx.hide.wowoshequ;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class AppListRefreshCallback extends TypeToken<HashMap<String, Object>> {
}
