// Replacement for the Robinhood Ticker library's TickerView (not served here): a TextView that
// takes the character list and the animation interpolator the app sets, and shows the text.
package com.robinhood.ticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.appcompat.widget.AppCompatTextView;

public class TickerView extends AppCompatTextView {
    private String[] characterLists = new String[0];
    private Interpolator animationInterpolator;

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCharacterLists(String... characterLists) {
        this.characterLists = characterLists;
    }

    public void setAnimationInterpolator(Interpolator animationInterpolator) {
        this.animationInterpolator = animationInterpolator;
    }

    public void setTextSize(float textSize) {
        setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
