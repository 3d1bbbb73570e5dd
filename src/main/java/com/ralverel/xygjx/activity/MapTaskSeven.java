/*
 * Gson TypeToken that keeps HashMap<String, Object> available at runtime despite generic erasure.
 */
package com.ralverel.xygjx.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapTaskSeven extends TypeToken<HashMap<String, Object>> {
}
