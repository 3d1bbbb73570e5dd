/*
 * Lets Gson deserialize into HashMap<String, Object>, keeping the generic arguments erasure drops.
 */
package com.ralverel.xygjx.fragment;

import java.util.HashMap;

public final class WallTwoMoreDataTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {}
