package androidx.constraintlayout.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

/** App helper: animates the next layout change under root. */
public final class ufeafufeb5u62aufedd_2 {

    public static void ﺯﺵتﻝ(View root) {
        TransitionManager.beginDelayedTransition((ViewGroup) root, new AutoTransition());
    }
}
