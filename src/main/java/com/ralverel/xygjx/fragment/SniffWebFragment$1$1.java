package com.ralverel.xygjx.fragment;

/**
 * The answer to one resource request of the sniffed page (content type and size, see
 * SniffWebFragmentCallback), remembering the page client that asked.
 */
public class SniffWebFragment$1$1 extends SniffWebFragmentCallback {
    public final SniffWebFragment$1 val$parent;

    public SniffWebFragment$1$1(SniffWebFragment$1 parent, String url) {
        super(parent.outer, url);
        this.val$parent = parent;
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decode(String hex) {
        return "";
    }
}
