package com.ralverel.xygjx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame of the decision wheel: holds the RotatePan and the start button, tells the listener where the wheel stopped.
 */
public class LuckPanLayout extends FrameLayout {
    public interface AnimationEndListener {
        void endAnimation(int position);
    }

    public RotatePan rotatePan;
    private AnimationEndListener animationEndListener;
    private int delayTime;

    public LuckPanLayout(Context context) {
        super(context);
    }

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RotatePan) rotatePan = (RotatePan) child;
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        animationEndListener = listener;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }


    /** Enables or disables every child other than the wheel (the start button). */
    public void setStartBtnEnable(boolean enable) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != rotatePan) getChildAt(i).setEnabled(enable);
        }
    }

    void onRotateEnd(int position) {
        setStartBtnEnable(true);
        if (animationEndListener != null) animationEndListener.endAnimation(position);
    }
}
