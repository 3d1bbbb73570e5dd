/* Small working replacement for ParadiseHell's PianoView library (com.chengtao.pianoview, not served here): only what PianoActivity calls. */
package com.chengtao.pianoview.entity;

/** One step of an automatic performance: which key to press, then how long to wait. */
public class AutoPlayEntity {
    public Piano.PianoKeyType type;
    public Piano.PianoVoice voice;
    public int group;
    public long currentBreakTime;

    public AutoPlayEntity(Piano.PianoKeyType type, Piano.PianoVoice voice, int group, long currentBreakTime) {
        this.type = type;
        this.voice = voice;
        this.group = group;
        this.currentBreakTime = currentBreakTime;
    }
}
