package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the generic list-of-maps type for deserialization.
 */
public final class HistoryListTypeToken extends u62du642u62eu627.ufeddu628u640u642_2<ArrayList<HashMap<String, Object>>> {}
