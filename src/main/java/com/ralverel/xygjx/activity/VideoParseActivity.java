/*
 * Lets the user type or paste a link, turns it into a playable address through the shared
 * ParseManager using the chosen parse endpoint, and plays that address in an embedded player.
 * Endpoints come from FirstActivity.movies_api: entry 0 is used at start, and the toolbar menu
 * dialog replaces api and position. The speed and scale drawers are inner popups that change the
 * player and store the choice in the activity's speed and proportion strings; the next drawer
 * reads these to highlight the current row. Tapping an item in the list opens
 * VideoParseBrowserActivity with that entry and the current endpoint instead. Lifecycle callbacks
 * pause, resume and release the player.
 */
package com.ralverel.xygjx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.adapter.VideoParseAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.base.BaseAdapter;
import parse.ParseTask;
import com.ralverel.xygjx.databinding.ActivityVideoParsseBinding;
import com.ralverel.xygjx.widget.ParseControlView;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.GestureView;
import com.lxj.xpopup.enums.PopupPosition;
import parse.ParseManager;
import app.util.CommonUtils;
import xyz.doikki.videocontroller.StandardVideoController;

import java.util.ArrayList;
import java.util.HashMap;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Single screen holding the input field, the player view and the endpoint list. The two drawer
 * popups are inner classes so they can reach binding and the speed and proportion fields of the
 * instance that opened them.
 */
public class VideoParseActivity extends BaseActivity<ActivityVideoParsseBinding> {

    /**
     * Endpoint string handed to ParseManager and to the browser screen. It is read from movies_api
     * entry 0 in initActivity and changed only by the menu dialog's positive button or by
     * onApiSelected.
     */
    private String api;
    /**
     * Built once in initActivity and attached to binding.videoview. It hosts the title, complete,
     * error, prepare and gesture components plus the custom parse control view.
     */
    private StandardVideoController controller;

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Index into FirstActivity.movies_api of the chosen endpoint. The single-choice dialog uses it
     * as the preselected row, so reopening the dialog shows the current choice. It starts at 0 to
     * match the entry read in initActivity.
     */
    private int position = 0;

    /**
     * Label of the current playback speed. Each speed setter overwrites it, and a newly opened
     * speed drawer compares it with each row's label to decide which row to colour.
     */
    private String speed = stringDecrypt("", 115);

    /**
     * Plays the same role as speed for the scale drawer and is written by that drawer's row
     * listeners.
     */
    private String proportion = stringDecrypt("", 115);

    /**
     * Turns a string of character pairs into text. Each pair becomes one byte: the first
     * character's position in the lookup string gives the high four bits and the second's gives
     * the low four, so an odd trailing character is dropped. The bytes are chained with XOR and
     * then decoded with the named charset. Any exception along the way is printed and becomes an
     * empty result, so callers never see it.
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
            // The key byte is derived from the argument. For the 115 passed everywhere in this
            // class it is 115 ^ 0x27 = 84.
            byte b = (byte) (i ^ 0x27);
            byte b1 = (byte) (bs[0] ^ 0x13);
            bs[0] = b1;
            // Each output byte is the previous output byte XOR the current input byte XOR the key.
            // Every byte therefore depends on all the bytes before it, so the loop must run in
            // order from index 1.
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

    // Decrypts the messages shown by the parse result listener
    private static String listenerStringDecrypt(String s) {
        // Uses the same pair-to-byte and XOR-chain steps as stringDecrypt, but the key (93) and
        // the first-byte mask (0x4e) are fixed instead of being derived from an argument.
        try {
            int i = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] bs = new byte[i];
            for (int i1 = 0; i1 < i; i1++) {
                int i2 = i1 * 2;
                int i3 = "".indexOf(cs[i2]) << 4;
                bs[i1] = (byte) ("".indexOf(cs[i2 + 1]) | i3);
            }
            byte b = (byte) 93;
            byte b1 = (byte) (bs[0] ^ 0x4e);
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

    /**
     * Sets up the bars, toolbar, player and controller, then reads the default endpoint and wires
     * the input field and the list. Reading the endpoint needs FirstActivity.movies_api to hold at
     * least one entry, or get(0) throws.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);

        // A uiMode of exactly 33 is the night flag (0x20) combined with the normal type (0x01).
        // For any other value, dark status and navigation icons are requested.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        // None of the settings made on the ImmersionBar builder take effect until init() runs.
        immersionBar.init();


        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 115));
        binding.ctl.setSubtitle(stringDecrypt("", 115));

        // The toolbar arrow goes through onBackPressed, so a fullscreen player is left first, the
        // same as with the system back key.
        binding.toolbar.setNavigationOnClickListener(_view -> navigateBack(_view));

        CommonUtils.setTouchFeedback(binding.linear,View.VISIBLE);

        //设置ExoPlayer播放内核
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());

        //创建控制器
        controller = new StandardVideoController(this);
        controller.addControlComponent(new TitleView(this));
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));
        controller.addControlComponent(new GestureView(this));
        // The control with id fullscreen opens the scale drawer and the one with id backs opens
        // the speed drawer. Both listeners are attached before the view is added to the
        // controller.
        ParseControlView parseControlView = new ParseControlView(this);
        parseControlView.findViewById(R.id.fullscreen).setOnClickListener(_view -> openProportionDrawer(_view));
        parseControlView.findViewById(R.id.backs).setOnClickListener(_view -> openSpeedDrawer(_view));
        controller.addControlComponent(parseControlView);
        binding.videoview.setVideoController(controller);

        // The default endpoint is entry 0, which matches the initial position of 0.
        api = String.valueOf(FirstActivity.movies_api.get((int) (0)).get(stringDecrypt("", 115)));
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence _charSequence, int _start, int _count, int _after) {

            }

            @Override
            public void onTextChanged(CharSequence _charSequence, int _start, int _before, int _count) {
                // Any edit clears an error shown after an empty search, so the message goes away
                // as soon as the user types.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable _editable) {

            }
        });
        // Only the keyboard's search action is handled and consumed by returning true. Other
        // actions return false so the default handling still runs. A blank field shows an inline
        // error instead of starting a parse.
        binding.textInputEditText.setOnEditorActionListener((_view, _actionId, _event) -> {
            if (_actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                    getVideoUrl(api, String.valueOf(binding.textInputEditText.getText()));
                }
                else {
                    binding.textInputLayout.setErrorEnabled(true);
                    binding.textInputLayout.setError(stringDecrypt("", 115));
                }
                return true;
            } else { return false; }
        });
        // The end icon replaces the current text with the clipboard text rather than appending to
        // it.
        binding.textInputLayout.setEndIconOnClickListener(_view -> pasteFromClipboard(_view));

        // Starting a delayed transition on the list before its adapter is set lets the list's
        // first layout change animate.
        TransitionManager.beginDelayedTransition(binding.moviesRv, new AutoTransition());
        
        com.ralverel.xygjx.base.BaseAdapter movies_adapter = new VideoParseAdapter(FirstActivity.movies);
        // A tap passes the clicked item to openBrowser; the cast relies on every item in
        // FirstActivity.movies being a HashMap.
        movies_adapter.setOnItemClickListener((_view, _position, _map) -> openBrowser(_view, (HashMap<String, Object>) _map, _position));
        binding.moviesRv.setAdapter(movies_adapter);
    }


    /**
     * Adds one always-visible toolbar item with id 0, which onOptionsItemSelected uses to open the
     * endpoint picker.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu _menu) {
        //基础菜单项
        MenuItem menuApi = _menu.add(0, 0, 0, stringDecrypt("", 115));
        menuApi.setIcon(R.drawable.ic_layers_white);
        menuApi.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(_menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item 0 builds one label per movies_api entry, using the same key as api, and shows them
        // as a single-choice list with position preselected. The list listener is null, so a tap
        // only moves the check mark.
        switch (item.getItemId()) {
            case 0:
                String[] apis = new String[FirstActivity.movies_api.size()];
                for (int i = 0; i < FirstActivity.movies_api.size(); i++) {
                    apis[i] = String.valueOf(FirstActivity.movies_api.get(i).get(stringDecrypt("", 115)));
                }
                final  androidx.appcompat.app.AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 115), (dialog1, which) -> {
                    // api and position change only when a row is checked; -1 means nothing is
                    // checked. The negative button just closes the dialog.
                    int checkedItemPosition = ((androidx.appcompat.app.AlertDialog) dialog1).getListView().getCheckedItemPosition();
                    if (checkedItemPosition != -1) {
                        api = String.valueOf(FirstActivity.movies_api.get((int) (checkedItemPosition)).get(stringDecrypt("", 115)));
                        position = checkedItemPosition;
                        Toast.makeText(context, stringDecrypt("", 115), Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(stringDecrypt("", 115), null)
                .setSingleChoiceItems(apis,position,null)
                .create();
                dialog.setTitle(stringDecrypt("", 115));
                dialog.show();
                break;
        }
        // Every item, including 0, is also passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    private void navigateBack(View _view) {
        onBackPressed();
    }

    private void pasteFromClipboard(View _view) {
        binding.textInputEditText.setText(CommonUtils.getClipboardText(context));
    }

    /**
     * Opens a right-side drawer that leaves room for both system bars. A new
     * CustomDrawerPopupView1 is built on each open, so its highlighting is recomputed from
     * proportion every time.
     */
    private void openProportionDrawer(View _view) {
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.popupPosition = PopupPosition.Right;
        popupInfo.hasStatusBar = true;
        popupInfo.hasNavigationBar = true;
        BasePopupView pop =  new CustomDrawerPopupView1(context);
        pop.popupInfo =popupInfo;
        pop.show();
    }


    /**
     * Same setup as the scale drawer, but it builds a new speed drawer, which reads speed when it
     * opens.
     */
    private void openSpeedDrawer(View _view) {
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.popupPosition = PopupPosition.Right;
        popupInfo.hasStatusBar = true;
        popupInfo.hasNavigationBar = true;
        BasePopupView pop =  new CustomDrawerPopupView(context);
        pop.popupInfo =popupInfo;
        pop.show();
    }


    /**
     * Starts the browser screen with one field of the tapped entry and the current api under the
     * key "api". api is read at tap time, so a later endpoint change only affects later taps.
     */
    private void openBrowser(View _view, HashMap<String, Object> movies, int position) {
        startActivity(new Intent(context, VideoParseBrowserActivity.class).putExtra(stringDecrypt("", 115), String.valueOf(movies.get(stringDecrypt("", 115)))).putExtra("api", api));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing after super.onDestroy frees the player when the screen goes away; the pause
        // and resume overrides below keep playback tied to visibility.
        binding.videoview.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoview.resume();
    }

    /**
     * When the player is not fullscreen, back leaves the screen, and supportFinishAfterTransition
     * lets a shared-element return transition run. When it is fullscreen, back only leaves
     * fullscreen, so a second press is needed to leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (!binding.videoview.isFullScreen()) {
            super.onBackPressed();
            supportFinishAfterTransition();
        } else {
            //获取当前Activity（参数为当前view所在的context）
            Activity activity = PlayerUtils.scanForActivity(context);
            //Activity不为空且开启了全屏
            if (null != activity && binding.videoview.isFullScreen()) {
                //取消全屏
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                // The orientation lock is cleared before leaving fullscreen, so the system chooses
                // the orientation again.
                binding.videoview.stopFullScreen();
            }
        }
    }

    /**
     * inputs is the endpoint and output is the user's text, and both go into ParseAddress.of to
     * build the request address. The loading dialog is shown and the current playback released
     * first, so the old stream stops even if the new parse fails.
     */
    private void getVideoUrl(String inputs, String output) {
        CommonUtils.showLoadingDialog(context);
        binding.videoview.release();
        Toast.makeText(context, stringDecrypt("", 115),Toast.LENGTH_SHORT).show();

        // The cast requires context to be an Activity. ParseManager is built with it the first
        // time only.
        Activity activity = (Activity) context;
        // ParseManager is a lazily created shared instance that is reused across calls. Every call
        // overwrites its timeouts, user agent, listener, task and url before start(), so the most
        // recent call's settings are the ones in place.
        if (ParseManager.instance == null) {
            ParseManager.instance = new ParseManager(activity);
        }
        ParseManager parseManager = ParseManager.instance;
        parseManager.connectTimeout = 50000L;
        parseManager.readTimeout = 15000L;
        // userAgent is a static field, shared by every ParseManager, and it is filled from the
        // WebView default for this context.
        ParseManager.userAgent = WebSettings.getDefaultUserAgent(context);
        parseManager.listener = new ParseManager.Listener() {
                    @Override
                    public void onParseSuccess(ParseTask result) {
                        // Both callbacks dismiss CommonUtils.loadingDialog, the dialog opened at
                        // the start of getVideoUrl.
                        CommonUtils.loadingDialog.dismiss();
                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                        // The result area is revealed with an animated transition, and then the
                        // player loads and plays result.getUrl() directly.
                        binding.layout.setVisibility(View.VISIBLE);
                        Toast.makeText(context,listenerStringDecrypt(""), Toast.LENGTH_SHORT).show();
                        binding.videoview.setUrl(result.getUrl());
                        binding.videoview.start();

                        // Button listeners are reassigned on every success, so they always use the
                        // latest result. button1 opens the full player and passes the address as
                        // both the url and title extras.
                        binding.button1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, VideoPlayerActivity.class);
                                intent.putExtra("url", result.getUrl());
                                intent.putExtra("title", result.getUrl());
                                startActivity(intent);
                            }
                        });
                        binding.button2.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View _view) {
                                ((android.content.ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(android.content.ClipData.newPlainText("",result.getUrl()));
                                // The confirmation toast is shown only on SDK 31 and above. On
                                // lower versions the copy happens without a message.
                                if (Build.VERSION.SDK_INT >= 31) {
                                    Toast.makeText(getApplicationContext(), "已复制到剪切板", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }
                    @Override
                    public void onParseError() {
                        CommonUtils.loadingDialog.dismiss();
                        // On failure the result area keeps its previous visibility and the player
                        // stays released from the start of the call.
                        Toast.makeText(context,listenerStringDecrypt(""), Toast.LENGTH_SHORT).show();
                    }
                };
        // Each request gets a fresh ParseTask. Its address comes from ParseAddress.of(api, text),
        // and then start() begins the parse.
        parseManager.task = new ParseTask();
        parseManager.url = androidx.concurrent.futures.ParseAddress.of(inputs, output);
        parseManager.start();

    }


    /**
     * Speed drawer with five rows. Each row sets a playback speed, saves its label into the
     * activity's speed field and recolours the rows. Because it is an inner class, it writes to
     * the activity instance that opened it.
     */
    public class CustomDrawerPopupView extends DrawerPopupView {
        /**
         * These static helpers pass their arguments unchanged to the private setters, so the first
         * TextView given becomes the highlighted one.
         */
        public static void onOptionClick(CustomDrawerPopupView p, TextView a, TextView b, TextView c, TextView d, TextView e, View v) { p.setSpeed100(a, b, c, d, e, v); }
        public static void applySpeed075(CustomDrawerPopupView p, TextView a, TextView b, TextView c, TextView d, TextView e, View v) { p.setSpeed075(a, b, c, d, e, v); }
        public static void applySpeed125(CustomDrawerPopupView p, TextView a, TextView b, TextView c, TextView d, TextView e, View v) { p.setSpeed125(a, b, c, d, e, v); }
        public static void applySpeed150(CustomDrawerPopupView p, TextView a, TextView b, TextView c, TextView d, TextView e, View v) { p.setSpeed150(a, b, c, d, e, v); }

        public CustomDrawerPopupView(@NonNull Context context) {
            super(context);
        }

        /**
         * Same conversion as the activity's stringDecrypt, but the key is the argument XOR 0x48
         * and the first byte is XORed with 0x7c. For the 71 passed here the key is 71 ^ 0x48 = 15.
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
                byte b = (byte) (i ^ 0x48);
                byte b1 = (byte) (bs[0] ^ 0x7c);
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

        @Override
        public int getImplLayoutId() {
            // The row ids looked up in onCreate must exist in this layout.
            return R.layout.drawerlayout;
        }
        
        @Override
        public void onCreate() {
            super.onCreate();
            TextView speed075 = findViewById(R.id.textView1);
            TextView speed100 = findViewById(R.id.textView2);
            TextView speed125 = findViewById(R.id.textView3);
            TextView speed150 = findViewById(R.id.textView4);
            TextView speed200 = findViewById(R.id.textView5);

            // On open, each row's label is compared with the stored speed so the current row is
            // coloured. The five checks are independent, so every matching row is coloured, and
            // none is when speed matches no label.
            if (VideoParseActivity.this.speed.equals(stringDecrypt("", 71))) {
                speed075.setTextColor(Color.parseColor(stringDecrypt("", 71)));
            }
            if (VideoParseActivity.this.speed.equals(stringDecrypt("", 71))) {
                speed100.setTextColor(Color.parseColor(stringDecrypt("", 71)));
            }
            if (VideoParseActivity.this.speed.equals(stringDecrypt("", 71))) {
                speed125.setTextColor(Color.parseColor(stringDecrypt("", 71)));
            }
            if (VideoParseActivity.this.speed.equals(stringDecrypt("", 71))) {
                speed150.setTextColor(Color.parseColor(stringDecrypt("", 71)));
            }
            if (VideoParseActivity.this.speed.equals(stringDecrypt("", 71))) {
                speed200.setTextColor(Color.parseColor(stringDecrypt("", 71)));
            }
            // Row ids map to speeds as follows: layoutSpeed05 gives 0.75x, layoutSpeed075 1.0x,
            // layoutSpeed100 1.25x, layoutSpeed125 1.5x and layoutSpeed150 2.0x. Each lambda
            // passes its own row's TextView first so that row is the one highlighted.
            findViewById(R.id.layoutSpeed05).setOnClickListener(_view -> setSpeed075(speed075, speed100, speed125, speed150, speed200, _view));
            findViewById(R.id.layoutSpeed075).setOnClickListener(_view -> setSpeed100(speed100, speed075, speed125, speed150, speed200, _view));
            findViewById(R.id.layoutSpeed100).setOnClickListener(_view -> setSpeed125(speed125, speed100, speed075, speed150, speed200, _view));
            findViewById(R.id.layoutSpeed125).setOnClickListener(_view -> setSpeed150(speed150, speed100, speed125, speed075, speed200, _view));
            findViewById(R.id.layoutSpeed150).setOnClickListener(_view -> setSpeed200(speed200, speed100, speed125, speed150, speed075, _view));
        }

        /**
         * Every setter takes the same three steps: apply the speed to the player, store the
         * matching label in the activity, then colour the selected view and reset the other four.
         */
        private void setSpeed075(TextView selected, TextView other1, TextView other2, TextView other3, TextView other4, View _view) {
            binding.videoview.setSpeed(0.75f);
            // The stored label lets the next drawer, which is built fresh on each open, highlight
            // this row.
            VideoParseActivity.this.speed = stringDecrypt("", 71);
            selected.setTextColor(Color.parseColor(stringDecrypt("", 71)));
            other1.setTextColor(Color.parseColor(stringDecrypt("", 71)));
            other2.setTextColor(Color.parseColor(stringDecrypt("", 71)));
            other3.setTextColor(Color.parseColor(stringDecrypt("", 71)));
            other4.setTextColor(Color.parseColor(stringDecrypt("", 71)));
        }

        private void setSpeed100(TextView selected, TextView other1, TextView other2, TextView other3, TextView other4, View _view) {
            binding.videoview.setSpeed(1.0f);
            VideoParseActivity.this.speed = stringDecrypt("", 71);
            selected.setTextColor(Color.parseColor(stringDecrypt("", 71)));
            other1.setTextColor(Color.parseColor(stringDecrypt("", 71)));
            other2.setTextColor(Color.parseColor(stringDecrypt("", 71)));
            other3.setTextColor(Color.parseColor(stringDecrypt("", 71)));
            other4.setTextColor(Color.parseColor(stringDecrypt("", 71)));
        }

        private void setSpeed125(TextView selected, TextView other1, TextView other2, TextView other3, TextView other4, View _view) {
            // The player speed is changed right away, even while paused; only the stored label and
            // row colours differ between setters.
            binding.videoview.setSpeed(1.25f);
            VideoParseActivity.this.speed = stringDecrypt("", 71);
            selected.setTextColor(Color.parseColor(stringDecrypt("", 71)));
            other1.setTextColor(Color.parseColor(stringDecrypt("", 71)));
            other2.setTextColor(Color.parseColor(stringDecrypt("", 71)));
            other3.setTextColor(Color.parseColor(stringDecrypt("", 71)));
            other4.setTextColor(Color.parseColor(stringDecrypt("", 71)));
        }

        private void setSpeed150(TextView selected, TextView other1, TextView other2, TextView other3, TextView other4, View _view) {
            binding.videoview.setSpeed(1.5f);
            VideoParseActivity.this.speed = stringDecrypt("", 71);
            selected.setTextColor(Color.parseColor(stringDecrypt("", 71)));
            other1.setTextColor(Color.parseColor(stringDecrypt("", 71)));
            other2.setTextColor(Color.parseColor(stringDecrypt("", 71)));
            other3.setTextColor(Color.parseColor(stringDecrypt("", 71)));
            other4.setTextColor(Color.parseColor(stringDecrypt("", 71)));
        }

        private void setSpeed200(TextView selected, TextView other1, TextView other2, TextView other3, TextView other4, View _view) {
            // This is the fastest option, reached from the row with id layoutSpeed150.
            binding.videoview.setSpeed(2.0f);
            VideoParseActivity.this.speed = stringDecrypt("", 71);
            selected.setTextColor(Color.parseColor(stringDecrypt("", 71)));
            other1.setTextColor(Color.parseColor(stringDecrypt("", 71)));
            other2.setTextColor(Color.parseColor(stringDecrypt("", 71)));
            other3.setTextColor(Color.parseColor(stringDecrypt("", 71)));
            other4.setTextColor(Color.parseColor(stringDecrypt("", 71)));
        }
    }

    /**
     * Scale drawer built on drawerlayout2, reusing the speed drawer's row ids. Each row sets a
     * screen scale code on the player and stores its label in proportion.
     */
    public class CustomDrawerPopupView1 extends DrawerPopupView {
        /**
         * Simulates a tap on the last row. It only has an effect once onCreate has attached the
         * row listeners.
         */
        public static void applyScreenScaleType5(CustomDrawerPopupView1 p, TextView a, TextView b, TextView c, TextView d, TextView e, View v) { p.findViewById(R.id.layoutSpeed150).performClick(); }

        public CustomDrawerPopupView1(@NonNull Context context) {
            super(context);
        }

        /**
         * Same conversion again, with the key equal to the argument XOR 0x79 and a first-byte mask
         * of 0x22. For the 84 passed here the key is 84 ^ 0x79 = 45.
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
                byte b = (byte) (i ^ 0x79);
                byte b1 = (byte) (bs[0] ^ 0x22);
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

        @Override
        public int getImplLayoutId() {
            return R.layout.drawerlayout2;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            TextView scale1 = findViewById(R.id.textView1);
            TextView scale2 = findViewById(R.id.textView2);
            TextView scale3 = findViewById(R.id.textView3);
            TextView scale4 = findViewById(R.id.textView4);
            TextView scale5 = findViewById(R.id.textView5);

            // Highlights the row whose label equals the stored proportion. As in the speed drawer,
            // the checks are independent of one another.
            if (VideoParseActivity.this.proportion.equals(stringDecrypt("", 84))){
                scale1.setTextColor(Color.parseColor(stringDecrypt("", 84)));
            }
            if (VideoParseActivity.this.proportion.equals(stringDecrypt("", 84))){
                scale2.setTextColor(Color.parseColor(stringDecrypt("", 84)));
            }
            if (VideoParseActivity.this.proportion.equals(stringDecrypt("", 84))){
                scale3.setTextColor(Color.parseColor(stringDecrypt("", 84)));
            }
            if (VideoParseActivity.this.proportion.equals(stringDecrypt("", 84))){
                scale4.setTextColor(Color.parseColor(stringDecrypt("", 84)));
            }
            if (VideoParseActivity.this.proportion.equals(stringDecrypt("", 84))){
                scale5.setTextColor(Color.parseColor(stringDecrypt("", 84)));
            }
            // Rows pass scale codes 0, 1, 4, 3 and 5 to setScreenScaleType in row order. The
            // fourth row's code (3) is lower than the third's (4), so a reordered row must keep
            // its own code.
            findViewById(R.id.layoutSpeed05).setOnClickListener(_view -> {
                binding.videoview.setScreenScaleType(0);
                VideoParseActivity.this.proportion = stringDecrypt("", 84);
                scale1.setTextColor(Color.parseColor(stringDecrypt("", 84)));
                scale2.setTextColor(Color.parseColor(stringDecrypt("", 84)));
                scale3.setTextColor(Color.parseColor(stringDecrypt("", 84)));
                scale4.setTextColor(Color.parseColor(stringDecrypt("", 84)));
                scale5.setTextColor(Color.parseColor(stringDecrypt("", 84)));
            });
            findViewById(R.id.layoutSpeed075).setOnClickListener(_view -> {
                 binding.videoview.setScreenScaleType(1);
                 VideoParseActivity.this.proportion = stringDecrypt("", 84);
                 scale2.setTextColor(Color.parseColor(stringDecrypt("", 84)));
                 scale1.setTextColor(Color.parseColor(stringDecrypt("", 84)));
                 scale3.setTextColor(Color.parseColor(stringDecrypt("", 84)));
                 scale4.setTextColor(Color.parseColor(stringDecrypt("", 84)));
                 scale5.setTextColor(Color.parseColor(stringDecrypt("", 84)));
            });
            // The third row uses code 4. It colours itself first and then resets the other four
            // rows.
            findViewById(R.id.layoutSpeed100).setOnClickListener(_view -> {
                 binding.videoview.setScreenScaleType(4);
                 VideoParseActivity.this.proportion = stringDecrypt("", 84);
                 scale3.setTextColor(Color.parseColor(stringDecrypt("", 84)));
                 scale2.setTextColor(Color.parseColor(stringDecrypt("", 84)));
                 scale1.setTextColor(Color.parseColor(stringDecrypt("", 84)));
                 scale4.setTextColor(Color.parseColor(stringDecrypt("", 84)));
                 scale5.setTextColor(Color.parseColor(stringDecrypt("", 84)));
            });
            // The fourth row uses code 3, following the same store-then-recolour steps.
            findViewById(R.id.layoutSpeed125).setOnClickListener(_view -> {
                 binding.videoview.setScreenScaleType(3);
                 VideoParseActivity.this.proportion = stringDecrypt("", 84);
                 scale4.setTextColor(Color.parseColor(stringDecrypt("", 84)));
                 scale2.setTextColor(Color.parseColor(stringDecrypt("", 84)));
                 scale3.setTextColor(Color.parseColor(stringDecrypt("", 84)));
                 scale1.setTextColor(Color.parseColor(stringDecrypt("", 84)));
                 scale5.setTextColor(Color.parseColor(stringDecrypt("", 84)));
            });
            // The last row uses code 5. applyScreenScaleType5 triggers this listener by clicking
            // the row.
            findViewById(R.id.layoutSpeed150).setOnClickListener(_view -> {
                 binding.videoview.setScreenScaleType(5);
                 VideoParseActivity.this.proportion = stringDecrypt("", 84);
                 scale5.setTextColor(Color.parseColor(stringDecrypt("", 84)));
                 scale2.setTextColor(Color.parseColor(stringDecrypt("", 84)));
                 scale3.setTextColor(Color.parseColor(stringDecrypt("", 84)));
                 scale4.setTextColor(Color.parseColor(stringDecrypt("", 84)));
                 scale1.setTextColor(Color.parseColor(stringDecrypt("", 84)));
            });
        }
    }

    /**
     * Applies the dialog's checked row the same way the positive button in onOptionsItemSelected
     * does, but without the toast. A result of -1 (nothing checked) leaves api and position
     * unchanged. The cast needs d to be an androidx AlertDialog.
     */
    public static void onApiSelected(VideoParseActivity a, android.content.DialogInterface d, int which) { int p = ((AlertDialog) d).getListView().getCheckedItemPosition(); if (p != -1) { a.api = String.valueOf(FirstActivity.movies_api.get(p).get(stringDecrypt("", 115))); a.position = p; } }
    /**
     * These static forwarders take the activity as their first argument so the private click
     * handlers can be called without an instance method reference.
     */
    public static void onNavigationClick(VideoParseActivity a, View v) { a.navigateBack(v); }
    public static void openProportionDrawer(VideoParseActivity a, View v) { a.openProportionDrawer(v); }
    public static void openSpeedDrawer(VideoParseActivity a, View v) { a.openSpeedDrawer(v); }
    public static void pasteIntoInput(VideoParseActivity a, View v) { a.pasteFromClipboard(v); }
}
