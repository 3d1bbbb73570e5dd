package com.ralverel.xygjx.activity;

import java.util.HashMap;

public final class SettingsMapTypeToken extends u62du642u62eu627.ufeddu628u640u642_2<HashMap<String, Object>>{}
