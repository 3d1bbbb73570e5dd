/*
 * Copies a video link to the clipboard on click. For kind 2 it builds a text from a fixed prefix
 * plus the stored link with one piece removed, sets it as a plain-text clip and shows a short
 * toast. Other kinds do nothing.
 */
package com.lxj.easyadapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.ralverel.xygjx.R;
import com.ralverel.xygjx.activity.ExpressVideoHost;

/** App merged click lambda (kind, owner, link). Kind 2: the Express screen copies the parsed video link. */
public final class CopyLinkClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final String link;

    public CopyLinkClickListener(int kind, Object target, String link) {
        this.kind = kind;
        this.target = target;
        this.link = link;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                Context context = view.getContext();
                // String.replace removes every occurrence of the piece, not just the first; link
                // must be non-null or this throws NullPointerException.
                String url = ExpressVideoHost.decodeXorHex("1c1f0307") + link.replace(ExpressVideoHost.decodeXorHex("28"), "");
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(url, url));
                Toast.makeText(context, R.string.copy, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
