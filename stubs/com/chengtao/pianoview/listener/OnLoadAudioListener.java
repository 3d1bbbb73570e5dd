/* Small working replacement for ParadiseHell's PianoView library (com.chengtao.pianoview, not served here): only what PianoActivity calls. */
package com.chengtao.pianoview.listener;

public interface OnLoadAudioListener {
    void loadPianoAudioStart();

    void loadPianoAudioFinish();

    void loadPianoAudioError(Exception e);

    void loadPianoAudioProgress(int progress);
}
