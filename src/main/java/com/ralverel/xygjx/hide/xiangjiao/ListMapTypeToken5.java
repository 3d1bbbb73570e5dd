/*
 * Captures ArrayList<HashMap<String, Object>> as a runtime generic type for Gson deserialisation.
 */
package com.ralverel.xygjx.hide.xiangjiao;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.HashMap;

public final class ListMapTypeToken5 extends TypeToken<ArrayList<HashMap<String, Object>>> {}
