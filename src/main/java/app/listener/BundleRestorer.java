/*
 * One class serves several single-method callbacks, and only fromBundle depends on the kind field.
 * fromBundle reads entries whose keys are small integers written in base 36 ("0" to "3"). From
 * them it rebuilds a selection override, a colour info or a video size. The other methods each
 * cast their argument or delegate and ignore kind.
 */
package app.listener;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.internal.MultiViewUpdateListener;
import com.ralverel.xygjx.activity.PictureWaterActivity;

import events.EventDispatcher;
import mediautil.Assertions;
import mediautil.Consumer;
import slider.ValueFormatter;
import trackselection.TrackSelector;
import video.ColorInfo;
import video.VideoSize;

public final class BundleRestorer implements Bundleable.Creator, Consumer,
        MultiViewUpdateListener.Listener, ValueFormatter {

    // Selects which bundled type is restored.
    public final int kind;

    public BundleRestorer(int i) {
        kind = i;
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        boolean pixelStretch;
        switch (kind) {
            case 3:
                pixelStretch = false;
                // Keys 0 and 2 default to -1 when absent, so checkArgument throws unless both
                // stored ints are zero or more.
                int x = bundle.getInt(Integer.toString(0, 36), -1);
                int[] pixelValues = bundle.getIntArray(Integer.toString(1, 36));
                int y = bundle.getInt(Integer.toString(2, 36), -1);
                if (x >= 0 && y >= 0) {
                    pixelStretch = true;
                }
                Assertions.checkArgument(pixelStretch);
                // Calling getClass() on the array throws NullPointerException if key 1 held no int
                // array.
                pixelValues.getClass();
                return new TrackSelector.SelectionOverride(x, y, pixelValues);
            case 4:
                int w = bundle.getInt(Integer.toString(0, 36), -1);
                int h = bundle.getInt(Integer.toString(1, 36), -1);
                int f1 = bundle.getInt(Integer.toString(2, 36), -1);
                byte[] pixels = bundle.getByteArray(Integer.toString(3, 36));
                // The constructor takes the byte array second and the key-1 int third, not in key
                // order.
                return new ColorInfo(w, pixels, h, f1);
            // Any kind other than 3 or 4 lands here; absent ints default to 0 and the float to
            // 1.0.
            default:
                int x2 = bundle.getInt(Integer.toString(0, 36), 0);
                int y2 = bundle.getInt(Integer.toString(1, 36), 0);
                int f2 = bundle.getInt(Integer.toString(2, 36), 0);
                float f3 = bundle.getFloat(Integer.toString(3, 36), 1.0F);
                return new VideoSize(x2, y2, f2, f3);
        }
    }

    @Override
    public final void accept(Object object) {
        ((EventDispatcher.Listener) object).onEvent();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator, View view) {
        view.setTranslationY(((Float) valueAnimator.getAnimatedValue()));
    }

    @Override
    public final String format(float value) {
        return PictureWaterActivity.formatLabel(value);
    }
}
