package com.ralverel.xygjx.activity;

import java.util.ArrayList;

/**
 * Keeps the generic string-list type for deserialization.
 */
public final class StringListTypeToken2 extends u62du642u62eu627.ufeddu628u640u642_2<ArrayList<String>> {}
