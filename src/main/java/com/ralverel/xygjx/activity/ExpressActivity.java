/*
 * Screen where the user types or pastes text, picks an entry from FirstActivity.shortvideo_api,
 * and submits it. The entry's fields are turned into a request whose response goes to one of two
 * callbacks, and those callbacks update this activity's views. initActivity wires up the toolbar,
 * the drop-down, the video player and the listeners. Static onXxx bridges let outside listener
 * classes reach the private handlers. The api and position fields are the shared state: both start
 * from entry 0 and change together when the menu dialog confirms a choice.
 */
package com.ralverel.xygjx.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.manager.StringHelpers;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityExpressBinding;
import com.ralverel.xygjx.R;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import http.HttpRequest;
import com.google.gson.Gson;
import listener.ItemListeners;
import listeners.ClickListener;
import app.listeners.ToolbarBackListener;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.CornerTreatment;
import app.util.CommonUtils;
import xyz.doikki.videocontroller.StandardVideoController;

import java.util.HashMap;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class ExpressActivity extends BaseActivity<ActivityExpressBinding> {

    /**
     * Base URL taken from the selected config entry; stays null if the config list was empty when
     * the screen opened, and then submit does nothing.
     */
    private String api;
    /**
     * Index of the selected entry in FirstActivity.shortvideo_api; submit reads the method, params
     * and headers from it, and the chooser dialog preselects it.
     */
    private int position = 0;
    /**
     * Built once in initActivity and attached to the video view with its overlay components.
     */
    private StandardVideoController controller;

    /**
     * Does nothing while CommonUtils.isSpecialInterfaceUp() is true; otherwise it prepares the
     * player and the loading dialog and sends a request that a callback will finish.
     */
    private void getVideoUrl(String url, String method, HashMap<String, String> params, HashMap<String, String> headers, String c) {
        if (!CommonUtils.isSpecialInterfaceUp()) {
            // Frees the previous playback before a new result can arrive.
            binding.videoview.release();
            // Both callbacks dismiss this dialog through CommonUtils.loadingDialog in onSuccess
            // and in onError.
            CommonUtils.showLoadingDialog(context);
            if (method.equals(stringDecrypt("", 78))) {
                HttpRequest httpRequest = new HttpRequest();
                httpRequest.params = params;
                httpRequest.headers = headers;
                // The raw input c is passed through StringHelpers.tail and appended to the URL;
                // the second request below uses url unchanged.
                httpRequest.url = url + StringHelpers.tail(c);
                // The response is handled by ExpressDownloadCallback, which holds this activity.
                httpRequest.build().enqueue(new ExpressDownloadCallback(this));
            }
            if (method.equals(ExpressActivity.stringDecrypt("", 78))) {
                HttpRequest formRequest = new HttpRequest();
                formRequest.params = params;
                formRequest.headers = headers;
                formRequest.url = url;
                // The response is handled by ExpressSuccessCallback, which holds this activity.
                formRequest.build().enqueue(new ExpressSuccessCallback(this));
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        {
            // Transparent status bar with the toolbar padded below it; icons are dark unless
            // uiMode equals 33, so that configuration gets light icons.
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.transparentStatusBar();
            immersionBar.titleBar(binding.toolbar);
            // 33 = night mode with the normal UI type
            immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
            immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
            immersionBar.init();
        }
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 78));
        binding.ctl.setSubtitle(stringDecrypt("", 78));
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener(2, this));
        CommonUtils.setTouchFeedback(binding.linear, 10);
        ViewUtils.doOnApplyWindowInsets(binding.fab, new ItemListeners(5, this));
        // Nine fixed labels for the drop-down on textInputEditText2.
        String[] shortvideo = {stringDecrypt("", 78), stringDecrypt("", 78), stringDecrypt("", 78), stringDecrypt("", 78), stringDecrypt("", 78), stringDecrypt("", 78), stringDecrypt("", 78), stringDecrypt("", 78), stringDecrypt("", 78)};
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, shortvideo);
        {
            // Builds a shape with all four corners rounded at 12dp, converted to pixels for the
            // screen density. It is applied with a white fill only when the drop-down background
            // is a MaterialShapeDrawable; any other background is left unchanged.
            ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel();
            ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(shapeAppearanceModel);
            float cornerRadius = CommonUtils.dpToPx(context, 12.0F);
            CornerTreatment cornerTreatment = new RoundedCornerTreatment();
            builder.setTopLeftCorner(cornerTreatment);
            builder.setTopRightCorner(cornerTreatment);
            builder.setBottomRightCorner(cornerTreatment);
            builder.setBottomLeftCorner(cornerTreatment);
            builder.setAllCornerSizes(cornerRadius);
            ShapeAppearanceModel dropDownShape = builder.build();
            Drawable dropDownBackground = binding.textInputEditText2.getDropDownBackground();
            if (dropDownBackground instanceof MaterialShapeDrawable) {
                MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable) dropDownBackground;
                materialShapeDrawable.setFillColor(ContextCompat.getColorStateList(this, R.color.white));
                materialShapeDrawable.setShapeAppearanceModel(dropDownShape);
            }
        }
        binding.textInputEditText2.setAdapter(arrayAdapter);
        // Playback goes through ExoPlayer via this factory; the controller stacks its components
        // in the order they are added.
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        controller = new StandardVideoController(this);
        controller.addControlComponent(new TitleView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new GestureView(this));
        controller.addControlComponent(new VodControlView(this));
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new PrepareView(this));
        binding.videoview.setVideoController(controller);
        try {
            // The initial api comes from the first config entry. An empty list throws
            // IndexOutOfBoundsException, which is caught so the screen still opens with api left
            // null.
            api = String.valueOf(FirstActivity.shortvideo_api.get(0).get(stringDecrypt("", 78)));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears any empty-input error as soon as the user types.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        binding.fab.setOnClickListener(new ClickListener(2, this));
        binding.textInputLayout.setEndIconOnClickListener(new ToolbarBackListener(6, this));
    }

    /**
     * Routes toolbar navigation through onBackPressed so full-screen video is exited before the
     * screen closes.
     */
    private void handleBackClick(View v) {
        onBackPressed();
    }

    /**
     * Sets the FAB's margins to 20dp on every side, with the bottom system inset added to the
     * bottom one. For example, on a 3x screen 20dp is 60px, so a 48px navigation bar gives a 108px
     * bottom margin. The insets are returned unchanged so other views still receive them.
     */
    private WindowInsetsCompat handleApplyInsets(View v, WindowInsetsCompat insets, ViewUtils.RelativePadding initialMargins) {
        ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins((int) ViewUtils.dpToPx(context, 20), (int) ViewUtils.dpToPx(context, 20), (int) ViewUtils.dpToPx(context, 20), insets.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(context, 20));
        return insets;
    }

    /**
     * Reads the entry at position: one field as the method, one parsed by Gson as the params map,
     * and one where a placeholder is replaced by StringHelpers.tail of the input before being
     * parsed as the headers map. api is the URL and the raw input is c. With empty input, an error
     * is shown on textInputLayout instead.
     */
    private void handleSubmitClick(View v) {
        if (api == null) return; // the config gave no API when the screen opened
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
            getVideoUrl(api, String.valueOf(FirstActivity.shortvideo_api.get(position).get(ExpressActivity.stringDecrypt("", 78))), (HashMap) new Gson().fromJson(String.valueOf(FirstActivity.shortvideo_api.get(position).get(ExpressActivity.stringDecrypt("", 78))), new ParamsTypeReference().getType()), (HashMap) new Gson().fromJson(String.valueOf(FirstActivity.shortvideo_api.get(position).get(ExpressActivity.stringDecrypt("", 78))).replace(ExpressActivity.stringDecrypt("", 78), StringHelpers.tail(String.valueOf(binding.textInputEditText.getText()))), new ReplacedParamsType().getType()), String.valueOf(binding.textInputEditText.getText()));
        } else {
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(stringDecrypt("", 78));
        }
    }

    private void handlePasteClick(View v) {
        // Replaces the current input with the clipboard text returned by CommonUtils.
        binding.textInputEditText.setText(CommonUtils.getClipboardText(context));
    }

    // Decodes a hex-style encoded string with a rolling XOR
    public static String stringDecrypt(String str, int key) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                int high = "".indexOf(charArray[index]) << 4;
                bytes[i] = (byte) ("".indexOf(charArray[index + 1]) | high);
            }
            byte mask = (byte) (key ^ 8);
            byte current = (byte) (bytes[0] ^ 0x6d);
            bytes[0] = current;
            for (int i = 1; i < length; i++) {
                current = (byte) (current ^ bytes[i] ^ mask);
                bytes[i] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static bridges let listener classes reach the private handlers; each one only forwards to
     * the matching instance method.
     */
    public static void onSubmitClick(ExpressActivity expressActivity, View v) {
        expressActivity.handleSubmitClick(v);
    }

    public static void onPasteClick(ExpressActivity expressActivity, View v) {
        expressActivity.handlePasteClick(v);
    }

    public static void onBackClick(ExpressActivity expressActivity, View v) {
        expressActivity.handleBackClick(v);
    }

    public static WindowInsetsCompat onApplyWindowInsets(ExpressActivity expressActivity, View v, WindowInsetsCompat insets, ViewUtils.RelativePadding initialMargins) {
        return expressActivity.handleApplyInsets(v, insets, initialMargins);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onBackPressed() {
        // Outside full screen, this does the normal back and then supportFinishAfterTransition so
        // an exit transition can run.
        if (!binding.videoview.isFullScreen()) {
            super.onBackPressed();
            supportFinishAfterTransition();
        } else {
            // In full screen, this forces portrait and leaves full screen, staying on this screen.
            Activity activity = PlayerUtils.scanForActivity(context);
            if (activity != null && binding.videoview.isFullScreen()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                binding.videoview.stopFullScreen();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu item id 0, always shown as an icon; onOptionsItemSelected matches on this id.
        MenuItem item = menu.add(0, 0, 0, stringDecrypt("", 78));
        item.setIcon(R.drawable.ic_library_add_black_144dp);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player when the activity is destroyed.
        binding.videoview.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            // Labels are built in list order from every config entry, so a dialog row index equals
            // a config index.
            String[] shortvideo = new String[FirstActivity.shortvideo_api.size()];
            for (int i = 0; i < FirstActivity.shortvideo_api.size(); i++) {
                shortvideo[i] = String.valueOf(FirstActivity.shortvideo_api.get(i).get(stringDecrypt("", 78)));
            }
            AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(stringDecrypt("", 78), (dialog, which) -> {
                        // getCheckedItemPosition returns -1 when no row is checked, and then api
                        // and position stay as they were. Otherwise both are set from the same
                        // entry, so submit reads the URL and the fields from one source.
                        int checkedItemPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        if (checkedItemPosition != -1) {
                            api = String.valueOf(FirstActivity.shortvideo_api.get(checkedItemPosition).get(stringDecrypt("", 78)));
                            position = checkedItemPosition;
                            Toast.makeText(ExpressActivity.this, stringDecrypt("", 78), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .setNegativeButton(stringDecrypt("", 78), null)
                    .setSingleChoiceItems(shortvideo, position, null)
                    .create();
            alertDialog.setTitle(stringDecrypt("", 78));
            alertDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused and resumed with the activity, so it does not continue off screen.
        binding.videoview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoview.resume();
    }

    /** The request callback type that ExpressParseCallback is given (ExpressDownloadCallback). */
    public abstract static class AnonymousClass4 extends ExpressActivity$4 {
        public AnonymousClass4(ExpressActivity outer) {
            super(outer);
        }
    }
}
