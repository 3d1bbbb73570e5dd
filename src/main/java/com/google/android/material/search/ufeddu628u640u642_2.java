/*
 * Builds and starts a two-step animation for a search bar. The first step is a 75 ms fade, from 1
 * to 0, of views gathered from the bar and of the content view. The second is a 300 ms animator
 * that the helper produces for the bar, the content view and the app bar. Listeners from that
 * second step, and from the helper's own list, are attached before start, and the running set is
 * stored back on the helper. When the immediate flag is true, the whole set runs with zero
 * duration.
 */
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Iterator;

import animation.EventSink;
import motion.Interpolators;

// Fades out the search bar's children, then runs the expand animation.
public final class ufeddu628u640u642_2 implements Runnable {
    public final ufeedufecdufeabufec9_2 غﻝزث;
    public final SearchBar ﺹﻅﻍز;
    public final View ﺝمحﺯ;
    public final AppBarLayout فﻍﺥﻙ;
    /**
     * When true, the set is given zero duration, so it jumps straight to its end values.
     */
    public final boolean ﺯكعض;

    public ufeddu628u640u642_2(ufeedufecdufeabufec9_2 helper, SearchBar searchBar, View decorView, AppBarLayout appBarLayout, boolean immediate) {
        this.غﻝزث = helper;
        this.ﺹﻅﻍز = searchBar;
        this.ﺝمحﺯ = decorView;
        this.فﻍﺥﻙ = appBarLayout;
        this.ﺯكعض = immediate;
    }

    @Override
    public void run() {
        ufeedufecdufeabufec9_2 helper = this.غﻝزث;
        AnimatorSet set = new AnimatorSet();
        SearchBar bar = this.ﺹﻅﻍز;
        // The center view, when present, is removed from this list so the fade leaves it
        // untouched.
        ArrayList<View> barList = com.google.android.material.internal.u636u62aufeedu630_2.ثيغه(bar);
        if (bar.getCenterView() != null) {
            barList.remove(bar.getCenterView());
        }
        // On each frame the value from 1 to 0 is applied to the collected bar views and, through
        // EventSink kind 1, to the content view.
        ValueAnimator barAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        barAnimator.addUpdateListener(new com.google.android.material.internal.ufeddu641ufef1u647_2(new androidx.concurrent.futures.ParseAddress(), barList));
        View contentView = this.ﺝمحﺯ;
        barAnimator.addUpdateListener(new EventSink(1, contentView));
        barAnimator.setDuration(75L);
        barAnimator.setInterpolator(Interpolators.FADE_INTERPOLATOR);
        com.google.android.material.internal.u63aufeddu632u62b_2 materialFadeThrough = ufeedufecdufeabufec9_2.ﻝبـق(bar, contentView, this.فﻍﺥﻙ);
        // playSequentially starts this step after the fade, so a normal run lasts 75 + 300 = 375
        // ms.
        materialFadeThrough.ﺙلﺩج = 300L;
        materialFadeThrough.بﺙذن.add(new ufe99u644ufea9u62c_2(helper, bar));
        ArrayList<AnimatorListenerAdapter> listeners = materialFadeThrough.بﺙذن;
        Animator fadeInAnimator = materialFadeThrough.ﻝبـق(true);
        fadeInAnimator.addListener(new com.google.android.material.internal.u641u645u636ufe9d_2(materialFadeThrough));
        // The listeners are copied onto the new animator by hand, which includes the one added to
        // the list just above.
        for (AnimatorListenerAdapter listener : listeners) {
            fadeInAnimator.addListener(listener);
        }
        set.playSequentially(barAnimator, fadeInAnimator);
        // These set-level listeners fire once for the whole sequence, not once per step.
        set.addListener(new u62bu64au63au647_2(helper));
        Iterator<AnimatorListenerAdapter> it = helper.ﺯﺵتﻝ.iterator();
        while (it.hasNext()) {
            set.addListener(it.next());
        }
        if (this.ﺯكعض) {
            // A duration set on an AnimatorSet applies to every child, so both 75 and 300 become
            // 0.
            set.setDuration(0L);
        }
        set.start();
        // The set is stored only after start, so the helper's field refers to an animation that is
        // already running.
        helper.ﻭﻍﺫﻉ = set;
    }
}
