/* Small working replacement for ParadiseHell's PianoView library (com.chengtao.pianoview, not served here): only what PianoActivity calls. */
package com.chengtao.pianoview.entity;

public final class Piano {
    public enum PianoKeyType {BLACK, WHITE}

    /** The note of a key within its octave; black keys use the note they sharpen. */
    public enum PianoVoice {DO, RE, MI, FA, SO, LA, SI}
}
