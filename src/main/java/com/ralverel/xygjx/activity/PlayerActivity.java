/*
 * Plays a video full screen from a URL passed in the intent. A boolean extra chooses the
 * controller: one branch adds a live control view and scale type 1. The other adds a parse control
 * view whose speed and proportion buttons open right-side drawers. Both drawers are inner classes,
 * so they drive the activity's videoView directly and write the user's last choice into the
 * activity's speed and proportion fields. Each new drawer reads those fields in onCreate to
 * restore its highlight. The lifecycle callbacks pause, resume and release the player along with
 * the activity.
 */
package com.ralverel.xygjx.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityPlayerBinding;
import com.ralverel.xygjx.widget.ParseControlView;

import xyz.doikki.videocontroller.component.ErrorView;

import xyz.doikki.videocontroller.StandardVideoController;

import com.lxj.xpopup.enums.PopupPosition;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class PlayerActivity extends BaseActivity<ActivityPlayerBinding> {
    private StandardVideoController controller;
    /**
     * Last speed choice. The speed drawer's click handlers write it and its onCreate reads it. It
     * lives on the activity because a fresh drawer object is built on every tap.
     */
    private String speed = stringDecrypt("", 17);
    /**
     * Last scale choice, kept here for the same reason as speed and used the same way by the scale
     * drawer.
     */
    private String proportion = stringDecrypt("", 17);

    private void onSpeedClick(View clickedView) {
        // A new PopupInfo and drawer are built on each tap and nothing is reused, so the only
        // state carried between openings is the speed field.
        PopupInfo popup = new PopupInfo();
        popup.popupPosition = PopupPosition.Right;
        popup.hasStatusBar = false;
        popup.hasNavigationBar = false;
        BasePopupView view = new CustomDrawerPopupView(this);
        // popupInfo is set before show() so the drawer opens from the right without status- or
        // navigation-bar space.
        view.popupInfo = popup;
        view.show();
    }

    private void onProportionClick(View clickedView) {
        // Same setup as onSpeedClick, but it shows the scale drawer, whose choice persists in
        // proportion.
        PopupInfo popup = new PopupInfo();
        popup.popupPosition = PopupPosition.Right;
        popup.hasStatusBar = false;
        popup.hasNavigationBar = false;
        BasePopupView view = new CustomDrawerPopupView1(this);
        view.popupInfo = popup;
        view.show();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Hides the system bars for full-screen playback before the player view is configured.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fullScreen(true);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.init();
        // The ExoPlayer-based factory is set before the URL and start() so that playback uses it.
        binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        binding.videoView.startFullScreen();
        binding.videoView.setUrl(getIntent().getStringExtra(stringDecrypt("", 17)));


        controller = new StandardVideoController(this);
        controller.addControlComponent(new xyz.doikki.videocontroller.component.CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new xyz.doikki.videocontroller.component.PrepareView(this));
        // When this boolean extra is true, the fixed scale type and LiveControlView are used and
        // the speed and proportion buttons are never created.
        if (getIntent().getBooleanExtra(stringDecrypt("", 17), false)) {
            binding.videoView.setScreenScaleType(1);
            controller.addControlComponent(new xyz.doikki.videocontroller.component.LiveControlView(this));
        } else {
            ParseControlView s2 = new ParseControlView(this);
            // The drawer openers are wired through this component's own layout rows, so they exist
            // only in the non-live branch.
            s2.findViewById(R.id.layout_speed).setOnClickListener(v -> onSpeedClick(v));
            s2.findViewById(R.id.layout_proportion).setOnClickListener(v -> onProportionClick(v));
            controller.addControlComponent(s2);
        }
        controller.addControlComponent(new xyz.doikki.videocontroller.component.GestureView(this));
        // Seeking by position is turned off when the boolean extra read here is true.
        controller.setCanChangePosition(!getIntent().getBooleanExtra(stringDecrypt("", 17), false));
        xyz.doikki.videocontroller.component.TitleView titleView = new xyz.doikki.videocontroller.component.TitleView(this);
        // The title bar's back button ends in onBackPressed.
        titleView.findViewById(R.id.back).setOnClickListener(v -> onBackClick(v));
        titleView.setTitle(getIntent().getStringExtra(stringDecrypt("", 17)));
        controller.addControlComponent(titleView);


        // The controller, with all its components, is attached before start().
        binding.videoView.setVideoController(controller);
        binding.videoView.start();

    }

    private void onBackClick(View clickedView) {
        onBackPressed();
    }

    // Decodes a hex-encoded, XOR-chained string.
    static public String stringDecrypt(String data, int seed) {
        try {
            byte[] bytes;
            int i;
            String h = "";
            // Two input characters make one byte, so integer division drops an odd trailing
            // character.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            bytes = new byte[len];
            for (i = 0; i < len; i++) {
                int p = i * 2;
                // Each character's index in h becomes a nibble, and the first of the pair is
                // shifted into the high four bits. A character missing from h gives -1, which does
                // not throw; it yields a byte with its high bits set.
                bytes[i] = (byte) (h.indexOf(chars[p]) << 4 | h.indexOf(chars[p + 1]));
            }
            // The chain key mixes the seed with a fixed constant. For seed 17 it is 17 ^ 65 = 80
            // (0x11 ^ 0x41 = 0x50).
            int k = seed ^ 65;
            // The first byte has no predecessor in the chain, so it is unmasked with the separate
            // constant 33.
            bytes[0] = (byte) (bytes[0] ^ 33);
            // Decoding runs in place from left to right, so bytes[i - 1] is already decoded when
            // byte i is unmasked. Any other order would give a different result.
            for (i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) ((k ^ bytes[i]) ^ bytes[i - 1]);
            }
            // The second argument names the charset. An unsupported name raises
            // UnsupportedEncodingException, which is caught below.
            return (new String(bytes, ""));
        } catch (Exception e) {
            // Every failure, including out-of-range indexing or a bad charset, is printed rather
            // than thrown, and the caller gets the catch block's literal.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default behaviour. The title bar's back button reaches here
        // through onBackClick.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player's resources once the activity is destroyed.
        binding.videoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps playback in step with visibility: pause here, resume in onResume.
        binding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoView.resume();
    }

    /**
     * Right-side speed drawer. As an inner class it reaches the enclosing activity's binding and
     * speed field.
     */
    public class CustomDrawerPopupView extends DrawerPopupView {
        /**
         * Static entry point that forwards to the private 0.75x handler on the given drawer.
         */
        public static void onSpeed075Click(CustomDrawerPopupView p, TextView a, TextView b, TextView c, TextView d, TextView e, View v) { p.onSpeed075Click(a, b, c, d, e, v); }
        public CustomDrawerPopupView(@NonNull Context context) {
            super(context);
        }

        // Decodes a hex-encoded, XOR-chained string.
        static public String stringDecrypt(String data, int seed) {
            try {
                byte[] bytes;
                int i;
                String h = "";
                int len = data.length() / 2;
                char[] chars = data.toCharArray();
                bytes = new byte[len];
                for (i = 0; i < len; i++) {
                    int p = i * 2;
                    bytes[i] = (byte) (h.indexOf(chars[p]) << 4 | h.indexOf(chars[p + 1]));
                }
                // Same routine as the activity's stringDecrypt, but with constants 96 and 11. For
                // seed 83 the chain key is 83 ^ 96 = 51 (0x53 ^ 0x60 = 0x33). Calls to
                // stringDecrypt inside this class resolve to this copy, not the activity's.
                int k = seed ^ 96;
                bytes[0] = (byte) (bytes[0] ^ 11);
                for (i = 1; i < bytes.length; i++) {
                    bytes[i] = (byte) ((k ^ bytes[i]) ^ bytes[i - 1]);
                }
                return (new String(bytes, ""));
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        public int getImplLayoutId() {
            // Layout inflated by DrawerPopupView, so the ids looked up in onCreate must exist in
            // it.
            return R.layout.xpopup_choose_speed;
        }

        private void onSpeed075Click(TextView tx1, TextView tx2, TextView tx3, TextView tx5, TextView tx25, View clickedView) {
            // Sets the speed, stores the choice in the activity's field and then recolours all
            // five labels. Every lambda below follows the same pattern.
            binding.videoView.setSpeed(0.75f);
            speed = stringDecrypt("", 83);
            // Color.parseColor throws IllegalArgumentException on text it cannot parse, and
            // nothing here catches it.
            tx1.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            tx2.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            tx3.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            tx5.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            tx25.setTextColor(Color.parseColor(stringDecrypt("", 83)));
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // The variable names do not follow the ids: tx2 is speed5, tx3 speed25, tx5 speed75
            // and tx25 speed2. The handlers recolour by variable, so keep this mapping in mind.
            TextView tx1 = (TextView) findViewById(R.id.speed1);
            TextView tx2 = (TextView) findViewById(R.id.speed5);
            TextView tx3 = (TextView) findViewById(R.id.speed25);
            TextView tx5 = (TextView) findViewById(R.id.speed75);
            TextView tx25 = (TextView) findViewById(R.id.speed2);
            // These five checks restore the highlight from the persisted speed when a new drawer
            // is created.
            if (speed.equals(stringDecrypt("", 83))) {
                tx1.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            }
            if (speed.equals(stringDecrypt("", 83))) {
                tx2.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            }
            if (speed.equals(stringDecrypt("", 83))) {
                tx3.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            }
            if (speed.equals(stringDecrypt("", 83))) {
                tx5.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            }
            if (speed.equals(stringDecrypt("", 83))) {
                tx25.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            }
            // Rows map to speeds as follows: layout_speed_75 to 0.75, _1 to 1, _125 to 1.25, _15
            // to 1.5 and _2 to 2. Each handler names a different label first in its recolour
            // sequence.
            findViewById(R.id.layout_speed_75).setOnClickListener(v -> onSpeed075Click(tx1, tx2, tx3, tx5, tx25, v));
            findViewById(R.id.layout_speed_1).setOnClickListener(v -> {
                // The lambdas capture the five labels found above, so the lookups must come before
                // the listeners are set.
                binding.videoView.setSpeed(1f);
                speed = stringDecrypt("", 83);
                tx2.setTextColor(Color.parseColor(stringDecrypt("", 83)));
                tx1.setTextColor(Color.parseColor(stringDecrypt("", 83)));
                tx3.setTextColor(Color.parseColor(stringDecrypt("", 83)));
                tx5.setTextColor(Color.parseColor(stringDecrypt("", 83)));
                tx25.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            });
            findViewById(R.id.layout_speed_125).setOnClickListener(v -> {
                binding.videoView.setSpeed(1.25f);
                speed = stringDecrypt("", 83);
                tx3.setTextColor(Color.parseColor(stringDecrypt("", 83)));
                tx2.setTextColor(Color.parseColor(stringDecrypt("", 83)));
                tx1.setTextColor(Color.parseColor(stringDecrypt("", 83)));
                tx5.setTextColor(Color.parseColor(stringDecrypt("", 83)));
                tx25.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            });
            findViewById(R.id.layout_speed_15).setOnClickListener(v -> {
                binding.videoView.setSpeed(1.5f);
                speed = stringDecrypt("", 83);
                tx5.setTextColor(Color.parseColor(stringDecrypt("", 83)));
                tx2.setTextColor(Color.parseColor(stringDecrypt("", 83)));
                tx3.setTextColor(Color.parseColor(stringDecrypt("", 83)));
                tx1.setTextColor(Color.parseColor(stringDecrypt("", 83)));
                tx25.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            });
            findViewById(R.id.layout_speed_2).setOnClickListener(v -> {
                binding.videoView.setSpeed(2f);
                speed = stringDecrypt("", 83);
                tx25.setTextColor(Color.parseColor(stringDecrypt("", 83)));
                tx2.setTextColor(Color.parseColor(stringDecrypt("", 83)));
                tx3.setTextColor(Color.parseColor(stringDecrypt("", 83)));
                tx5.setTextColor(Color.parseColor(stringDecrypt("", 83)));
                tx1.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            });
        }
    }

    /**
     * Right-side scale drawer. It mirrors the speed drawer but calls setScreenScaleType and writes
     * the activity's proportion field.
     */
    public class CustomDrawerPopupView1 extends DrawerPopupView {
        /**
         * onOptionClick calls the default-size handler directly. The other three simulate a tap
         * with performClick(), so they do nothing until onCreate has installed the row listeners.
         */
        public static void onOptionClick(CustomDrawerPopupView1 p, TextView a, TextView b, TextView c, TextView d, TextView e, View v) { p.onDefaultSizeClick(a, b, c, d, e, v); }
        public static void onRatio16x9Click(CustomDrawerPopupView1 p, TextView a, TextView b, TextView c, TextView d, TextView e, View v) { p.findViewById(R.id.layout_speed_1).performClick(); }
        public static void onMatchParentClick(CustomDrawerPopupView1 p, TextView a, TextView b, TextView c, TextView d, TextView e, View v) { p.findViewById(R.id.layout_speed_15).performClick(); }
        public static void onCenterCropClick(CustomDrawerPopupView1 p, TextView a, TextView b, TextView c, TextView d, TextView e, View v) { p.findViewById(R.id.layout_speed_2).performClick(); }
        public CustomDrawerPopupView1(@NonNull Context context) {
            super(context);
        }

        // Decodes a hex-encoded, XOR-chained string.
        static public String stringDecrypt(String data, int seed) {
            try {
                byte[] bytes;
                int i;
                String h = "";
                int len = data.length() / 2;
                char[] chars = data.toCharArray();
                bytes = new byte[len];
                for (i = 0; i < len; i++) {
                    int p = i * 2;
                    bytes[i] = (byte) (h.indexOf(chars[p]) << 4 | h.indexOf(chars[p + 1]));
                }
                // The constants here are 69 and 32. For seed 100 the chain key is 100 ^ 69 = 33
                // (0x64 ^ 0x45 = 0x21).
                int k = seed ^ 69;
                bytes[0] = (byte) (bytes[0] ^ 32);
                for (i = 1; i < bytes.length; i++) {
                    bytes[i] = (byte) ((k ^ bytes[i]) ^ bytes[i - 1]);
                }
                return (new String(bytes, ""));
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        public int getImplLayoutId() {
            // The scale layout is looked up with the same row and label ids as the speed layout,
            // so it must define them too.
            return R.layout.xpopup_choose_size;
        }

        private void onDefaultSizeClick(TextView tx1, TextView tx2, TextView tx3, TextView tx5, TextView tx25, View clickedView) {
            // Passes scale type 0, then updates proportion and recolours the labels, as the speed
            // drawer does.
            binding.videoView.setScreenScaleType(0);
            proportion = stringDecrypt("", 100);
            tx1.setTextColor(Color.parseColor(stringDecrypt("", 100)));
            tx2.setTextColor(Color.parseColor(stringDecrypt("", 100)));
            tx3.setTextColor(Color.parseColor(stringDecrypt("", 100)));
            tx5.setTextColor(Color.parseColor(stringDecrypt("", 100)));
            tx25.setTextColor(Color.parseColor(stringDecrypt("", 100)));
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // Same id-to-variable mapping as the speed drawer: tx2 is speed5, tx3 speed25, tx5
            // speed75 and tx25 speed2.
            TextView tx1 = (TextView) findViewById(R.id.speed1);
            TextView tx2 = (TextView) findViewById(R.id.speed5);
            TextView tx3 = (TextView) findViewById(R.id.speed25);
            TextView tx5 = (TextView) findViewById(R.id.speed75);
            TextView tx25 = (TextView) findViewById(R.id.speed2);
            // Restores the highlight from the persisted proportion whenever the drawer is rebuilt.
            if (proportion.equals(stringDecrypt("", 100))) {
                tx1.setTextColor(Color.parseColor(stringDecrypt("", 100)));
            }
            if (proportion.equals(stringDecrypt("", 100))) {
                tx2.setTextColor(Color.parseColor(stringDecrypt("", 100)));
            }
            if (proportion.equals(stringDecrypt("", 100))) {
                tx3.setTextColor(Color.parseColor(stringDecrypt("", 100)));
            }
            if (proportion.equals(stringDecrypt("", 100))) {
                tx5.setTextColor(Color.parseColor(stringDecrypt("", 100)));
            }
            if (proportion.equals(stringDecrypt("", 100))) {
                tx25.setTextColor(Color.parseColor(stringDecrypt("", 100)));
            }
            // Rows map to scale types as follows: layout_speed_75 to 0, _1 to 1, _125 to 4, _15 to
            // 3 and _2 to 5.
            findViewById(R.id.layout_speed_75).setOnClickListener(v -> onDefaultSizeClick(tx1, tx2, tx3, tx5, tx25, v));
            findViewById(R.id.layout_speed_1).setOnClickListener(v -> {
                binding.videoView.setScreenScaleType(1);
                proportion = stringDecrypt("", 100);
                tx2.setTextColor(Color.parseColor(stringDecrypt("", 100)));
                tx1.setTextColor(Color.parseColor(stringDecrypt("", 100)));
                tx3.setTextColor(Color.parseColor(stringDecrypt("", 100)));
                tx5.setTextColor(Color.parseColor(stringDecrypt("", 100)));
                tx25.setTextColor(Color.parseColor(stringDecrypt("", 100)));
            });
            findViewById(R.id.layout_speed_125).setOnClickListener(v -> {
                binding.videoView.setScreenScaleType(4);
                proportion = stringDecrypt("", 100);
                tx3.setTextColor(Color.parseColor(stringDecrypt("", 100)));
                tx2.setTextColor(Color.parseColor(stringDecrypt("", 100)));
                tx1.setTextColor(Color.parseColor(stringDecrypt("", 100)));
                tx5.setTextColor(Color.parseColor(stringDecrypt("", 100)));
                tx25.setTextColor(Color.parseColor(stringDecrypt("", 100)));
            });
            findViewById(R.id.layout_speed_15).setOnClickListener(v -> {
                binding.videoView.setScreenScaleType(3);
                proportion = stringDecrypt("", 100);
                tx5.setTextColor(Color.parseColor(stringDecrypt("", 100)));
                tx2.setTextColor(Color.parseColor(stringDecrypt("", 100)));
                tx3.setTextColor(Color.parseColor(stringDecrypt("", 100)));
                tx1.setTextColor(Color.parseColor(stringDecrypt("", 100)));
                tx25.setTextColor(Color.parseColor(stringDecrypt("", 100)));
            });
            findViewById(R.id.layout_speed_2).setOnClickListener(v -> {
                binding.videoView.setScreenScaleType(5);
                proportion = stringDecrypt("", 100);
                tx25.setTextColor(Color.parseColor(stringDecrypt("", 100)));
                tx2.setTextColor(Color.parseColor(stringDecrypt("", 100)));
                tx3.setTextColor(Color.parseColor(stringDecrypt("", 100)));
                tx5.setTextColor(Color.parseColor(stringDecrypt("", 100)));
                tx1.setTextColor(Color.parseColor(stringDecrypt("", 100)));
            });
        }
    }

    /**
     * Static forwarders that reach the private instance handlers on the given activity.
     */
    public static void onBackClick(PlayerActivity a, View v) { a.onBackClick(v); }
    public static void onProportionClick(PlayerActivity a, View v) { a.onProportionClick(v); }
}
