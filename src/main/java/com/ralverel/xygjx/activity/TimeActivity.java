/*
 * Runs a full-screen clock. A Timer fires every second, and each tick formats the current time on
 * the UI thread and hands it to the ticker view. Tapping the root shows or hides a control layout,
 * whose buttons grow or shrink the text by 10 and swap two color schemes with 800 ms animations.
 * The inverted field is set at start from the configuration and flipped by each color toggle, and
 * it picks the direction of the next swap. onDestroy cancels the Timer so its background thread
 * stops with the screen.
 */
package com.ralverel.xygjx.activity;

import com.ralverel.xygjx.R;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityTimeBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import com.google.android.material.color.MaterialColors;

public class TimeActivity extends BaseActivity<ActivityTimeBinding> {
    /**
     * True while the inverted scheme is showing; the color button reads it to choose which way to
     * animate and then flips it.
     */
    private boolean inverted;
    /**
     * One Timer per screen instance, with its own background thread; once cancelled in onDestroy
     * it cannot schedule tasks again.
     */
    private final Timer timer = new Timer();

    @Override
    @SuppressLint("ResourceAsColor")
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.fullScreen(true);
        immersionBar.init();

        // Keeps the display from sleeping while this window is shown.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding.tickerView.setAnimationInterpolator(new OvershootInterpolator());
        // Gives the ticker the digit sequence it animates through when a character changes.
        binding.tickerView.setCharacterLists("0123456789");
        // 创建一个计时器
        TimerTask timerTask = new TimerTask() {
            // Same pair-to-byte and XOR chain as stringDecrypt, but with a fixed 53 for later
            // bytes and 0x72 for the first byte instead of values derived from a parameter.
            public String decryptString(String s) {
                try {
                    int i = s.length() / 2;
                    char[] cs = s.toCharArray();
                    byte[] bs = new byte[i];
                    for (int i1 = 0; i1 < i; i1++) {
                        int i2 = i1 * 2;
                        int i3 = "".indexOf(cs[i2]) << 4;
                        bs[i1] = (byte) ("".indexOf(cs[i2 + 1]) | i3);
                    }
                    byte b = (byte) 53;
                    byte b1 = (byte) (bs[0] ^ 0x72);
                    bs[0] = b1;
                    for (int i1 = 1; i1 < i; i1++) {
                        b1 = (byte) (b1 ^ bs[i1] ^ b);
                        bs[i1] = b1;
                    }
                    return new String(bs, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @SuppressLint("SimpleDateFormat")
            @Override
            public final void run() {
                // 在主线程中执行相应的操作
                runOnUiThread(() -> {
                    Date date = new Date();
                    SimpleDateFormat time = new SimpleDateFormat(decryptString(""));
                    binding.tickerView.setText(time.format(date));
                });
            }
        };
        // A delay of 0 shows the time at once; at a fixed rate, ticks that ran late are made up in
        // quick succession rather than skipped.
        timer.scheduleAtFixedRate(timerTask, 0, 1000);
        binding.getRoot().setOnClickListener(v -> {
            // The transition must begin before the visibility change so AutoTransition can animate
            // the layout showing or hiding.
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            binding.layout.setVisibility(binding.layout.getVisibility()==View.GONE?View.VISIBLE:View.GONE);
        });

        binding.add.setOnClickListener(v -> {
            // Each press adds 10 to the value getTextSize returns. The minus button checks no
            // lower limit, so the size keeps falling by 10 per press.
            binding.tickerView.setTextSize(binding.tickerView.getTextSize() + 10);
        });
        binding.minus.setOnClickListener(v -> {
            binding.tickerView.setTextSize(binding.tickerView.getTextSize() - 10);
        });

        // Any uiMode other than exactly 33 starts in the inverted scheme with its icon; 33 starts
        // in the normal one.
        if (getResources().getConfiguration().uiMode != 33){
            binding.colorImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tp_time_inverted));
            inverted=true;
        }else {
            binding.colorImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tp_time_normal));
            inverted=false;
        }

        binding.color.setOnClickListener(v -> {
            if (inverted){
                binding.colorImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tp_time_normal));
                // ArgbEvaluator blends the start and end ints as colors on the property named by
                // stringDecrypt. The root goes from colorBackground (white if unresolved) to the
                // second theme color, while the ticker and text view run the reverse.
                ObjectAnimator backgroundColorAnimatorAll = ObjectAnimator.ofInt(binding.getRoot(), stringDecrypt("", 33), MaterialColors.getColor(context, android.R.attr.colorBackground, context.getColor(R.color.white)), MaterialColors.getColor(context, 2130903318, 2131035067));
                backgroundColorAnimatorAll.setDuration(800);
                backgroundColorAnimatorAll.setEvaluator(new ArgbEvaluator());
                backgroundColorAnimatorAll.setRepeatMode(ValueAnimator.RESTART);
                backgroundColorAnimatorAll.start();
                ObjectAnimator backgroundColorAnimator = ObjectAnimator.ofInt(binding.tickerView, stringDecrypt("", 33), MaterialColors.getColor(context, 2130903318, 2131035067), MaterialColors.getColor(context, android.R.attr.colorBackground, context.getColor(R.color.white)));
                backgroundColorAnimator.setDuration(800);
                backgroundColorAnimator.setEvaluator(new ArgbEvaluator());
                backgroundColorAnimator.setRepeatMode(ValueAnimator.RESTART);
                backgroundColorAnimator.start();
                ObjectAnimator backgroundColorAnimator1 = ObjectAnimator.ofInt(binding.textView, stringDecrypt("", 33), MaterialColors.getColor(context, 2130903318, 2131035067), MaterialColors.getColor(context, android.R.attr.colorBackground, context.getColor(R.color.white)));
                backgroundColorAnimator1.setDuration(800);
                backgroundColorAnimator1.setEvaluator(new ArgbEvaluator());
                backgroundColorAnimator1.setRepeatMode(ValueAnimator.RESTART);
                backgroundColorAnimator1.start();
                inverted=false;
            }else {
                binding.colorImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tp_time_inverted));
                // Mirror of the branch above: the root returns to colorBackground's counterpart
                // while the ticker and text view go back, and inverted is set true at the end.
                ObjectAnimator backgroundColorAnimatorAll = ObjectAnimator.ofInt(binding.getRoot(), stringDecrypt("", 33), MaterialColors.getColor(context, 2130903318, 2131035067), MaterialColors.getColor(context, android.R.attr.colorBackground, context.getColor(R.color.white)));
                backgroundColorAnimatorAll.setDuration(800);
                backgroundColorAnimatorAll.setEvaluator(new ArgbEvaluator());
                backgroundColorAnimatorAll.setRepeatMode(ValueAnimator.RESTART);
                backgroundColorAnimatorAll.start();
                ObjectAnimator backgroundColor = ObjectAnimator.ofInt(binding.tickerView, stringDecrypt("", 33), MaterialColors.getColor(context, android.R.attr.colorBackground, context.getColor(R.color.white)), MaterialColors.getColor(context, 2130903318, 2131035067));
                backgroundColor.setDuration(800);
                backgroundColor.setEvaluator(new ArgbEvaluator());
                backgroundColor.setRepeatMode(ValueAnimator.RESTART);
                backgroundColor.start();
                ObjectAnimator backgroundColor1 = ObjectAnimator.ofInt(binding.textView, stringDecrypt("", 33), MaterialColors.getColor(context, android.R.attr.colorBackground, context.getColor(R.color.white)), MaterialColors.getColor(context, 2130903318, 2131035067));
                backgroundColor1.setDuration(800);
                backgroundColor1.setEvaluator(new ArgbEvaluator());
                backgroundColor1.setRepeatMode(ValueAnimator.RESTART);
                backgroundColor1.start();
                inverted=true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops future ticks and ends the Timer thread, which would otherwise keep
        // running after the screen is gone.
        timer.cancel();
    }

    /**
     * Same chain again, with 8 for the first byte and i ^ 2 for later bytes, which for i = 33 is
     * 35.
     */
    public static String stringDecrypt(String s, int i) {
        try {
            int i1 = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] bs = new byte[i1];
            for (int i2 = 0; i2 < i1; i2++) {
                int i3 = i2 * 2;
                int i4 = "".indexOf(cs[i3]) << 4;
                bs[i2] = (byte) ("".indexOf(cs[i3 + 1]) | i4);
            }
            byte b = (byte) (i ^ 2);
            byte b1 = (byte) (bs[0] ^ 8);
            bs[0] = b1;
            for (int i2 = 1; i2 < i1; i2++) {
                b1 = (byte) (b1 ^ bs[i2] ^ b);
                bs[i2] = b1;
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Static entry points for the merged listener classes that dispatch to this screen.
    public static void enlargeText(TimeActivity a, android.view.View v) { a.binding.add.performClick(); }
    /**
     * Like the helper above, these replay taps through performClick, so they act only after
     * initActivity has attached the listeners.
     */
    public static void shrinkText(TimeActivity a, android.view.View v) { a.binding.minus.performClick(); }
    public static void toggleColorTheme(TimeActivity a, android.view.View v) { a.binding.color.performClick(); }
    public static void toggleLayout(TimeActivity a, android.view.View v) { a.binding.getRoot().performClick(); }
}
