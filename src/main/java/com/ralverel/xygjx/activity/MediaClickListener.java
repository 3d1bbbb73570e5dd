/*
 * Stateless click listener. Id 0 passes the view to ExtractAudioActivity.onNoopClick and every
 * other id to PictureClarityActivity.onClarityClick. No activity instance is held.
 */
package com.ralverel.xygjx.activity;

import android.view.View;

public final class MediaClickListener implements View.OnClickListener {
    public final int classId;

    public MediaClickListener(int i) {
        this.classId = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                ExtractAudioActivity.onNoopClick(view);
                return;
            default:
                PictureClarityActivity.onClarityClick(view);
                return;
        }
    }
}
