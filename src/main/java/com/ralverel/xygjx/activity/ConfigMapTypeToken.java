package com.ralverel.xygjx.activity;

import java.util.HashMap;

/**
 * Keeps the generic map type for deserialization.
 */
public final class ConfigMapTypeToken extends u62du642u62eu627.ufeddu628u640u642_2<HashMap<String, Object>> {}
