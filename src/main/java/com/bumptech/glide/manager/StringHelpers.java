package com.bumptech.glide.manager;

/** App string helpers (not Glide's): the outlined tail of a string concatenation, and typed input trimmed. */
public final class StringHelpers {

    public static String tail(String s) {
        return s;
    }

    public static String trimmed(String s) {
        return s.trim();
    }
}
