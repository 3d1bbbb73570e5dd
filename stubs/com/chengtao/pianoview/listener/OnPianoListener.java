/* Small working replacement for ParadiseHell's PianoView library (com.chengtao.pianoview, not served here): only what PianoActivity calls. */
package com.chengtao.pianoview.listener;

import com.chengtao.pianoview.entity.Piano;

public interface OnPianoListener {
    void onPianoInitFinish();

    void onPianoClick(Piano.PianoKeyType type, Piano.PianoVoice voice, int group, int positionOfGroup);
}
