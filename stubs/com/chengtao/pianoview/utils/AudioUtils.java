/* Small working replacement for ParadiseHell's PianoView library (com.chengtao.pianoview, not served here): only what PianoActivity calls. */
package com.chengtao.pianoview.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import com.chengtao.pianoview.listener.OnLoadAudioListener;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** Loads one generated tone per key (a short decaying sine written as WAV into the cache dir) into a SoundPool and plays them. */
public class AudioUtils {
    private static final int RATE = 22050;

    public SoundPool pool;
    public ArrayList<Integer> sounds = new ArrayList<>();
    public ArrayList<Integer> streams = new ArrayList<>();
    public OnLoadAudioListener listener;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AudioUtils(Context context, OnLoadAudioListener listener, int maxStream) {
        this.context = context;
        this.listener = listener;
        pool = new SoundPool.Builder().setMaxStreams(maxStream)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
    }

    /** Loads tones for keyCount semitones from C3 on a background thread, reporting progress on the main thread. */
    public void loadMusic(int keyCount) {
        new Thread(() -> {
            post(() -> listener.loadPianoAudioStart());
            try {
                for (int i = 0; i < keyCount; i++) {
                    File wav = new File(context.getCacheDir(), "piano_" + i + ".wav");
                    if (!wav.exists()) writeTone(wav, 130.81 * Math.pow(2, i / 12.0));
                    SoundPool p = pool;
                    if (p == null) return;
                    sounds.add(p.load(wav.getPath(), 1));
                    int progress = (i + 1) * 100 / keyCount;
                    post(() -> listener.loadPianoAudioProgress(progress));
                }
                post(() -> listener.loadPianoAudioFinish());
            } catch (IOException e) {
                post(() -> listener.loadPianoAudioError(e));
            }
        }).start();
    }

    public void play(int key) {
        if (pool != null && key >= 0 && key < sounds.size()) {
            streams.add(pool.play(sounds.get(key), 1f, 1f, 1, 0, 1f));
        }
    }

    private void post(Runnable r) {
        handler.post(() -> {
            if (listener != null) r.run();
        });
    }

    private static void writeTone(File file, double frequency) throws IOException {
        int samples = RATE / 2;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + samples * 2));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(RATE));
            out.writeInt(Integer.reverseBytes(RATE * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(samples * 2));
            for (int i = 0; i < samples; i++) {
                double v = Math.sin(2 * Math.PI * frequency * i / RATE) * Math.exp(-4.0 * i / samples);
                out.writeShort(Short.reverseBytes((short) (v * 12000)));
            }
        }
    }
}
