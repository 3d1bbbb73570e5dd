package androidx.constraintlayout.core;

/** App helper (R8 outline): starts a StringBuilder with s. */
public final class ufeddu628u640u642_2 {

    public static StringBuilder بﺙذن(String s) {
        return new StringBuilder(s);
    }
}
