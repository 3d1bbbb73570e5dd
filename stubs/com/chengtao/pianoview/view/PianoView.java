/* Small working replacement for ParadiseHell's PianoView library (com.chengtao.pianoview, not served here): only what PianoActivity calls. */
package com.chengtao.pianoview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.chengtao.pianoview.entity.AutoPlayEntity;
import com.chengtao.pianoview.entity.Piano;
import com.chengtao.pianoview.listener.OnLoadAudioListener;
import com.chengtao.pianoview.listener.OnPianoAutoPlayListener;
import com.chengtao.pianoview.listener.OnPianoListener;
import com.chengtao.pianoview.utils.AudioUtils;

import java.util.List;

/** A scrollable keyboard of OCTAVES octaves from C3: draws white and black keys and plays a key's tone when touched. */
public class PianoView extends View {
    private static final int OCTAVES = 3;
    /** Semitone of each white key in an octave, and of the black key to its right (-1: none). */
    private static final int[] WHITE = {0, 2, 4, 5, 7, 9, 11};
    private static final int[] BLACK = {1, 3, -1, 6, 8, 10, -1};

    public boolean isAutoPlaying;
    public AudioUtils utils;
    private boolean canPress = true;
    private int maxStream = 1;
    private int offset;
    private int pressed = -1;
    private OnPianoListener pianoListener;
    private OnPianoAutoPlayListener autoPlayListener;
    private OnLoadAudioListener loadAudioListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PianoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSoundPollMaxStream(int maxStream) {
        this.maxStream = maxStream;
    }

    public void setPianoListener(OnPianoListener l) {
        pianoListener = l;
    }

    public void setAutoPlayListener(OnPianoAutoPlayListener l) {
        autoPlayListener = l;
    }

    public void setLoadAudioListener(OnLoadAudioListener l) {
        loadAudioListener = l;
    }

    public void setCanPress(boolean canPress) {
        this.canPress = canPress;
    }

    public int getLayoutWidth() {
        return getWidth();
    }

    public int getPianoWidth() {
        return whiteWidth() * 7 * OCTAVES;
    }

    /** Scrolls the keyboard to progress percent of its hidden width. */
    public void scroll(int progress) {
        offset = Math.max(0, getPianoWidth() - getWidth()) * progress / 100;
        invalidate();
    }

    /** Plays the entities one after another on a worker thread; keys cannot be pressed meanwhile. */
    public void autoPlay(List<AutoPlayEntity> entities) {
        if (isAutoPlaying) return;
        isAutoPlaying = true;
        setCanPress(false);
        new Thread(() -> {
            handler.post(() -> { if (autoPlayListener != null) autoPlayListener.onPianoAutoPlayStart(); });
            if (entities != null) {
                for (AutoPlayEntity e : entities) {
                    int key = e.group * 12 + (e.type == Piano.PianoKeyType.WHITE ? WHITE[e.voice.ordinal()] : BLACK[e.voice.ordinal()]);
                    handler.post(() -> press(key));
                    try {
                        Thread.sleep(e.currentBreakTime);
                    } catch (InterruptedException ignored) {
                        break;
                    }
                }
            }
            handler.post(() -> {
                isAutoPlaying = false;
                setCanPress(true);
                pressed = -1;
                invalidate();
                if (autoPlayListener != null) autoPlayListener.onPianoAutoPlayEnd();
            });
        }).start();
    }

    private int whiteWidth() {
        return (int) (48 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (utils == null && loadAudioListener != null) {
            utils = new AudioUtils(getContext(), loadAudioListener, maxStream);
            utils.loadMusic(12 * OCTAVES);
        }
        if (pianoListener != null) pianoListener.onPianoInitFinish();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int ww = whiteWidth(), h = getHeight();
        canvas.drawColor(Color.DKGRAY);
        for (int i = 0; i < 7 * OCTAVES; i++) {
            rect.set(i * ww - offset + 1, 0, (i + 1) * ww - offset - 1, h);
            paint.setColor(pressed == i / 7 * 12 + WHITE[i % 7] ? Color.LTGRAY : Color.WHITE);
            canvas.drawRect(rect, paint);
        }
        for (int i = 0; i < 7 * OCTAVES; i++) {
            if (BLACK[i % 7] < 0) continue;
            rect.set((i + 1) * ww - ww / 3f - offset, 0, (i + 1) * ww + ww / 3f - offset, h * 0.6f);
            paint.setColor(pressed == i / 7 * 12 + BLACK[i % 7] ? Color.GRAY : Color.BLACK);
            canvas.drawRect(rect, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canPress) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int ww = whiteWidth();
            float x = event.getX() + offset;
            int white = (int) (x / ww);
            int key = -1;
            if (event.getY() < getHeight() * 0.6f) {
                float rest = x - white * ww;
                if (rest > ww * 2 / 3f && white < 7 * OCTAVES && BLACK[white % 7] >= 0) key = white / 7 * 12 + BLACK[white % 7];
                else if (rest < ww / 3f && white > 0 && BLACK[(white - 1) % 7] >= 0) key = (white - 1) / 7 * 12 + BLACK[(white - 1) % 7];
            }
            if (key < 0 && white < 7 * OCTAVES) key = white / 7 * 12 + WHITE[white % 7];
            if (key >= 0) press(key);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            pressed = -1;
            invalidate();
        }
        return true;
    }

    private void press(int key) {
        pressed = key;
        invalidate();
        if (utils != null) utils.play(key);
        if (pianoListener != null) {
            int note = key % 12;
            boolean black = note == 1 || note == 3 || note == 6 || note == 8 || note == 10;
            int index = 0;
            while ((black ? BLACK : WHITE)[index] != note) index++;
            pianoListener.onPianoClick(black ? Piano.PianoKeyType.BLACK : Piano.PianoKeyType.WHITE, Piano.PianoVoice.values()[index], key / 12, index);
        }
    }
}
