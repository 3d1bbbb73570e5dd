package androidx.constraintlayout.core;

/** App helper (R8 outline): starts a StringBuilder with s. */
public final class StringBuilders {

    public static StringBuilder of(String s) {
        return new StringBuilder(s);
    }
}
