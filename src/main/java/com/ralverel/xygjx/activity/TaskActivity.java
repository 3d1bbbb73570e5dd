/*
 * Builds a task screen from the shared FirstActivity.config map and FirstActivity.task list: an
 * image and a link button taken from config entries, a list of task rows, and a check on typed
 * text. initActivity styles the bars and toolbar from config, then calls initData, which attaches
 * every listener. The check button compares the search field with a config value. Only when they
 * match and a package named in config is installed does it truncate a file under the app's files
 * directory and close the screen. The two static helpers replay those button taps.
 */
package com.ralverel.xygjx.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.TaskAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityTaskBinding;

import app.util.FileUtils;
import app.util.CommonUtils;

public class TaskActivity extends BaseActivity<ActivityTaskBinding> {

    private void initData() {
        // String.valueOf turns a missing config entry into the text "null" instead of throwing, so
        // Glide receives that text as the model rather than a null.
        androidx.constraintlayout.core.state.LoadHelpers.crossFade(300, true, Glide.with(context).load(String.valueOf(FirstActivity.config.get(stringDecrypt("", 79)))).fitCenter().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE)).into(binding.img);

        binding.button.setOnClickListener(v -> {
            try {
                // Parsing and starting both sit inside the try, so a bad URI or an intent no
                // activity can handle only prints a stack trace instead of crashing the screen.
                Uri uri = Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 79))));
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 79));
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // A cache of 9999 keeps nearly every off-screen row bound instead of recycled, so rows
        // keep their views; lowering it brings back normal recycling.
        binding.rv.setItemViewCacheSize(9999);
        // The adapter is handed the static FirstActivity.task list itself, so the rows show
        // whatever that shared list holds when this screen opens.
        TaskAdapter taskAdapter =new TaskAdapter(FirstActivity.task);
        taskAdapter.setOnItemClickListener((view, map, position) -> {
            // 条目点击不做处理
        });
        binding.rv.setAdapter(taskAdapter);
        binding.button1.setOnClickListener(v -> {
            // The empty check comes first so an empty field gets its own message and never reaches
            // the config comparison.
            if (TextUtils.isEmpty(binding.searchEdit.getText())){
                Toast.makeText(context, stringDecrypt("", 79), Toast.LENGTH_SHORT).show();
            }else{
                if (String.valueOf(binding.searchEdit.getText()).equals(String.valueOf(FirstActivity.config.get(stringDecrypt("", 79))))){
                    String packageName = String.valueOf(FirstActivity.config.get(stringDecrypt("", 79)));
                    PackageManager packageManager = context.getPackageManager();
                    boolean installed = true;
                    try {
                        // getPackageInfo throws NameNotFoundException when no package by that name
                        // is installed; installed stays true otherwise.
                        packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                    } catch (PackageManager.NameNotFoundException e) {
                        installed = false;
                    }
                    if (installed){
                        // The path is the files directory plus two pieces joined directly, with no
                        // separator added here, so any separator must come from those pieces.
                        FileUtils.truncateFile(getFilesDir()+ stringDecrypt("", 79) + FirstActivity.config.get(stringDecrypt("", 79)));
                        Toast.makeText(context, stringDecrypt("", 79), Toast.LENGTH_SHORT).show();
                        finish();
                    }else {
                        Toast.makeText(context, stringDecrypt("", 79), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(context, stringDecrypt("", 79), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reads the input two characters at a time, using each character's position in a lookup string
     * as the high and low halves of one byte; an odd last character is ignored. The first byte is
     * XORed with 0x6a. Each later byte is XORed with the previous output byte and with i ^ 0x61,
     * which for i = 79 is 0x2E. The bytes then become a String in the named charset. Input shorter
     * than two characters leaves bs empty, so bs[0] throws; that and any other exception print a
     * trace and return "".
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
            byte b = (byte) (i ^ 0x61);
            byte b1 = (byte) (bs[0] ^ 0x6a);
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
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar text and navigation icons are used for every uiMode value except exactly
        // 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(String.valueOf(FirstActivity.config.get(stringDecrypt("", 79))));
        binding.ctl.setSubtitle(String.valueOf(FirstActivity.config.get(stringDecrypt("", 79))));
        binding.toolbar.setNavigationOnClickListener(it -> onBackPressed());
        CommonUtils.setTouchFeedback(binding.linear,10);

        // initData runs last, after the toolbar is set up, because it needs binding and the
        // config-backed views ready.
        initData();
    }

    /** The link button, for the merged click dispatchers. */
    public static void onOpenLinkClick(TaskActivity activity, android.view.View view) {
        // performClick runs the listener set in initData, so this only has an effect after
        // initActivity has run.
        activity.binding.button.performClick();
    }

    /** The verify button, for the merged click dispatchers. */
    public static void handleClick(TaskActivity activity, android.view.View view) {
        activity.binding.button1.performClick();
    }
}
