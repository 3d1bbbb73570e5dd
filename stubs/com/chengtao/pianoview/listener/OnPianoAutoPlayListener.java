/* Small working replacement for ParadiseHell's PianoView library (com.chengtao.pianoview, not served here): only what PianoActivity calls. */
package com.chengtao.pianoview.listener;

public interface OnPianoAutoPlayListener {
    void onPianoAutoPlayStart();

    void onPianoAutoPlayEnd();
}
