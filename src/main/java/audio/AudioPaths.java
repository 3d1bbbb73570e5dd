package audio;

import java.io.File;

/** Where the sound meter keeps its temporary recording: the runtime's temp directory (the app's cache dir on Android). */
public final class AudioPaths {
    public static String dir = System.getProperty("java.io.tmpdir", "") + File.separator;
}
