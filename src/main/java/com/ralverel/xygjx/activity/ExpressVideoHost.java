package com.ralverel.xygjx.activity;

/** The Express callback under the name some first-commit lines give it: they call only its hidden-string decoder. */
public final class ExpressVideoHost {

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decodeXorHex(String hex) {
        return "";
    }
}
