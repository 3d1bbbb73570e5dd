/*
 * Shows one remotely loaded news item and lets the user download a file it names. initActivity
 * styles the bars and toolbar and, unless CommonUtils.isSpecialInterfaceUp() returns true, sends a
 * request whose callback parses the JSON reply into map and fills two images and several text
 * views from it. A toggle group switches between two panels, linear1 and linear2. The options-menu
 * item with id 0 reads map again to start an Aria download and offers a Snackbar action that opens
 * DownloadActivity. map is the only state shared between the request callback and the menu
 * handler.
 */
package com.ralverel.xygjx.activity;

import android.widget.Toast;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.core.state.LoadHelpers;
import androidx.constraintlayout.core.LayoutTransitions;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityNewsBinding;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import app.util.BuyerWelfareHolder;
import app.util.FileUtils;
import app.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class NewsActivity extends BaseActivity<ActivityNewsBinding> {

    /**
     * Starts as an empty map, is replaced in onSuccess by the nested object taken from the reply,
     * and is read later by onOptionsItemSelected, so a download before the reply arrives reads
     * from the empty map.
     */
    private HashMap<String, Object> map = new HashMap<>();

    /**
     * Static entry point that only forwards to the private instance method of the same name.
     */
    public static void handleToggleChecked(NewsActivity activity, MaterialButtonToggleGroup maintoggle, int checkedId, boolean isChecked) {
        activity.handleToggleChecked(maintoggle, checkedId, isChecked);
    }

    /**
     * Reacts only when a button becomes checked, so the unchecked event from the previously
     * selected button is ignored; any other button id leaves both panels unchanged.
     */
    private void handleToggleChecked(MaterialButtonToggleGroup maintoggle, int checkedId, boolean isChecked) {
        if (checkedId == R.id.beizhu&&isChecked){
            LayoutTransitions.animate(binding.getRoot());
            binding.linear1.setVisibility(View.VISIBLE);
            binding.linear2.setVisibility(View.GONE);
        }
        if (checkedId == R.id.next&&isChecked){
            LayoutTransitions.animate(binding.getRoot());
            binding.linear1.setVisibility(View.GONE);
            binding.linear2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        var d = ImmersionBar.with(this);
        d.transparentStatusBar();
        d.titleBar(binding.toolbar);
        // Dark status-bar text and dark navigation icons are used unless the configuration's
        // uiMode equals exactly 33.
        d.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        d.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        d.init();

        //使用ToolBar取代标题栏
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 76));
        binding.ctl.setSubtitle(stringDecrypt("", 76));
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        CommonUtils.setTouchFeedback(binding.linear,10);

        // When the check returns true no request is sent and the views keep their layout defaults,
        // but the toggle listener below is still attached.
        if (!CommonUtils.isSpecialInterfaceUp()) {
            HttpRequest o = LoadHelpers.loadingRequest(context);
            o.url = stringDecrypt("", 76);
            o.build().enqueue(new BuyerWelfareHolder(2) {
                @Override
                public final void onSuccess(Object response) {
                    String resStr = (String) response;
                    // The loading dialog is dismissed before parsing, so a parse failure caught
                    // below does not leave it showing.
                    CommonUtils.loadingDialog.dismiss();
                    try {
                        // Two-step parse: the whole reply becomes a map, then one entry is written
                        // back to JSON and parsed again into a map that replaces the field; the
                        // round trip turns Gson's generic nested value into the requested map
                        // type.
                        map = new Gson().fromJson(resStr, new MapTypeTokenE2().getType());
                        map = new Gson().fromJson(
                                new Gson().toJson(
                                        map.get(decodeString(""))),
                                new MapTaskSix().getType());
                        // Both images load with immediate priority and a 300 ms cross-fade; the
                        // second load below targets binding.image instead of binding.img.
                        Glide.with(context)
                                .asDrawable()
                                .load(map.get(decodeString("")))
                                .centerCrop()
                                .priority(Priority.IMMEDIATE)
                                .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true)))
                                .into(binding.img);
                        Glide.with(context)
                                .asDrawable()
                                .load(map.get(decodeString("")))
                                .centerCrop()
                                .priority(Priority.IMMEDIATE)
                                .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true)))
                                .into(binding.image);
                        // Starts an automatic transition on the root so the text changes that
                        // follow are animated.
                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                        // Same JSON round trip, turning one map entry into a list of strings; if
                        // the entry is missing, Gson parses the JSON null back to null and the
                        // toArray call below throws the NullPointerException caught at the end.
                        ArrayList<String> arrayList = new Gson().fromJson(
                                new Gson().toJson(
                                        map.get(decodeString(""))),
                                new StringListTypeToken().getType());
                        String[] strings = arrayList.toArray(new String[0]);
                        StringBuilder stringBuilder = new StringBuilder();
                        // Each element is followed by the separator, including the last one, so
                        // the joined text ends with a separator.
                        for (String i : strings) {
                            stringBuilder.append(i);
                            stringBuilder.append(decodeString(""));
                        }
                        binding.news.setText(stringBuilder.toString());
                        binding.name.setText(decodeString(""));
                        binding.date.setText((CharSequence) map.get(decodeString("")));
                        binding.weiyu.setText((CharSequence) map.get(decodeString("")));
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // 解码本回调中使用的字符串
                public static String decodeString(String strGo) {
                    // Each pair of characters gives one byte: the position of the first character
                    // in the lookup string is the high nibble and the second is the low nibble; an
                    // odd trailing character is ignored because len rounds down. Any exception,
                    // including an unknown character's -1 index, ends in the catch below.
                    try {
                        int len = strGo.length() / 2;
                        char[] chars = strGo.toCharArray();
                        byte[] bys = new byte[len];
                        for (int i = 0; i < len; i++) {
                            bys[i] = (byte) ((("".indexOf(chars[i * 2])) << 4)
                                    | ("".indexOf(chars[i * 2 + 1])));
                        }
                        // The first byte is XORed with 0x72; each later output is the previous
                        // output XOR the current byte XOR 40, so with bytes b0 and b1 the results
                        // are o0 = b0^0x72 and o1 = o0^b1^40, and each output depends on all
                        // earlier ones.
                        byte b = (byte) 40;
                        byte o = (byte) (bys[0] ^ 0x72);
                        bys[0] = o;
                        for (int i = 1; i < len; i++) {
                            o = (byte) (o ^ bys[i] ^ b);
                            bys[i] = o;
                        }
                        return new String(bys, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public final void onError(Exception e) {
                    // Failures dismiss the same loading dialog and show the exception's string
                    // form in a short toast.
                    CommonUtils.loadingDialog.dismiss();
                    Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
                }
            });
        }

        // Method reference to the private handler, with the same parameters as the button-checked
        // listener.
        binding.toggle.addOnButtonCheckedListener(this::handleToggleChecked);
    }

    /**
     * Navigation-icon handler that performs the normal back action.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Used as the Snackbar action after a download is queued.
     */
    private void startDownloadActivity(View view) {
        startActivity(new Intent(context, DownloadActivity.class));
    }

    /**
     * Same hex-pair and XOR-chain scheme as the callback's decodeString, but the first byte is
     * XORed with 0x42 and the chaining byte is key ^ 0x7c; for key 76 (0x4C) that is 0x30, or 48.
     */
    public static String stringDecrypt(String strGo, int key) {
        try {
            int len = strGo.length() / 2;
            char[] chars = strGo.toCharArray();
            byte[] bys = new byte[len];
            for (int i = 0; i < len; i++) {
                bys[i] = (byte) ((("".indexOf(chars[i * 2])) << 4)
                        | ("".indexOf(chars[i * 2 + 1])));
            }
            byte b = (byte) (key ^ 0x7c);
            byte o = (byte) (bys[0] ^ 0x42);
            bys[0] = o;
            for (int i = 1; i < len; i++) {
                o = (byte) (o ^ bys[i] ^ b);
                bys[i] = o;
            }
            return new String(bys, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Registers item id 0, which onOptionsItemSelected checks for, shown always as a download
        // icon.
        menu.add(0, 0, 0, stringDecrypt("", 76)).setIcon(R.drawable.baseline_download_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);//参数1选项组ID，参数2选项ID，参数3各选项上的排列顺序，参数4各选项的标题
        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == 0) {
            // The URL and the extend field are each taken from a map entry through String.valueOf;
            // the file path joins the external storage path, the app name and the current time
            // formatted with SimpleDateFormat, with fixed pieces between them. Permission and
            // path-occupied checks are skipped before create().
            Aria.download(context)
                    .load(String.valueOf(map.get(stringDecrypt("", 76))))
                    .ignoreCheckPermissions()
                    .ignoreFilePathOccupy()
                    .setExtendField(String.valueOf(map.get(stringDecrypt("", 76))))
                    .setFilePath(FileUtils.getExternalStoragePath()
                            + stringDecrypt("", 76)
                            + getString(R.string.app_name)
                            + stringDecrypt("", 76)
                            + new SimpleDateFormat(stringDecrypt("", 76)).format(new Date())
                            + stringDecrypt("", 76))
                    .create();
            // Duration 0 is Snackbar.LENGTH_LONG; the action opens DownloadActivity.
            Snackbar s = Snackbar.make(binding.getRoot(), stringDecrypt("", 76), 0).setAction(stringDecrypt("", 76), this::startDownloadActivity);
            s.show();
        }
        // Every item, including id 0, still goes through the superclass handler and returns its
        // result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static entry point forwarding to the private method above.
     */
    public static void startDownloadActivity(NewsActivity activity, View view) {
        activity.startDownloadActivity(view);
    }
}
