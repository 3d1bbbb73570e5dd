package androidx.constraintlayout.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

/** App helper: animates the next layout change under root. */
public final class LayoutTransitions {

    public static void animate(View root) {
        TransitionManager.beginDelayedTransition((ViewGroup) root, new AutoTransition());
    }
}
