package util;

/** Counts quick taps: target taps, each within timeout ms of the last, make one multi-tap. */
public class TapDetector {
    public long lastTime;
    public long timeout = 300;
    public int count;
    public int target = 2;
}
