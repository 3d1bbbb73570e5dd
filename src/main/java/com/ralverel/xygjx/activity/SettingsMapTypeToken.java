/*
 * Gson type token capturing HashMap<String, Object> for deserializing a JSON object.
 */
package com.ralverel.xygjx.activity;

import java.util.HashMap;

public final class SettingsMapTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, Object>>{}
