/*
 * Captures HashMap<String, Object> as a runtime generic type for Gson deserialisation.
 */
package com.ralverel.xygjx.hide.xiangjiao;

import com.google.gson.reflect.TypeToken;
import java.util.HashMap;

public final class MapTypeToken22 extends TypeToken<HashMap<String, Object>> {}
