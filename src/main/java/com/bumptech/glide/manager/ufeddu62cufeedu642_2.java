package com.bumptech.glide.manager;

/** App string helpers (not Glide's): the outlined tail of a string concatenation, and typed input trimmed. */
public final class ufeddu62cufeedu642_2 {

    public static String ﺝمحﺯ(String s) {
        return s;
    }

    public static String ﺹﻅﻍز(String s) {
        return s.trim();
    }
}
