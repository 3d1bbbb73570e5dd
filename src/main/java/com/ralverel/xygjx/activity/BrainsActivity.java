/*
 * Shows one numbered entry picked at random and fetched over HTTP, with a button that draws
 * another. get picks the number and shows a loading dialog, then fetchNumber runs on a new thread
 * and sends a request whose URL ends in that number. The success callback parses the JSON reply
 * with Gson into Brains and fills the title, body and hint texts on the UI thread. randomNumber is
 * shared by the request URL and the displayed title.
 */
package com.ralverel.xygjx.activity;

import android.widget.Toast;
import android.os.Bundle;
import android.view.View;

import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityBrainsBinding;
import http.HttpRequest;
import com.google.gson.Gson;

import java.util.Random;

public class BrainsActivity extends BaseActivity<ActivityBrainsBinding> {

    private Random random;
    private int randomNumber;
    private int min;
    private int max;

    private void fetchNumber() {
        try {
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("", 115) + randomNumber;
            request.build().enqueue(new BuyerWelfareHolder(0) {
                @Override
                public void onSuccess(Object o) {
                    String response = (String) o;
                    // The loading dialog opened by get is dismissed on both the success and the
                    // error path.
                    CommonUtils.loadingDialog.dismiss();
                    try {
                        runOnUiThread(() -> {
                            Brains responseBean = new Gson().fromJson(
                                    response,
                                    Brains.class);
                            // The title is a decoded prefix, the drawn number, a dash and the
                            // parsed name, for example prefix + "42 - " + name.
                            binding.textTitle.setText(stringDecrypt("", 115) + randomNumber + " - " + responseBean.getName());
                            binding.textBrains.setText(responseBean.getBraindemo());
                            binding.textClick.setText(stringDecrypt("", 115));
                            // Scrolls back to the top so the new entry is not shown at the scroll
                            // offset left by the previous one.
                            binding.textScrollView.smoothScrollTo(0, 0);
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Exception e) {
                    CommonUtils.loadingDialog.dismiss();
                    Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void get() {
        CommonUtils.showLoadingDialog(context);
        // With min 0 and max 3642, nextInt(3642) yields 0 to 3641. The modulo by 3643 never
        // changes that value and adding 0 keeps it, so the drawn numbers run from 0 to 3641.
        randomNumber = random.nextInt(max) % (max - min + 1) + min;
        // The request starts off the UI thread, and its result comes back only through the
        // callback.
        new Thread(this::fetchNumber).start();
    }

    private void goBack(View v) {
        BrainsActivity.this.onBackPressed();
    }

    /**
     * 字符解密
     *
     * @param string               待解密的字符
     * @param mainEncryptionSecret 主要的秘钥，十进制输入 Int 即可
     * @return 解密后的字符
     */
    public static String stringDecrypt(String string, int mainEncryptionSecret) {
        try {
            int arrLen = string.length() / 2;
            byte[] StringBytes = new byte[arrLen];
            char[] chars = string.toCharArray();
            for (int i = 0; i < arrLen; i++) {
                int begin = i * 2;
                StringBytes[i] = (byte) ((String.valueOf("").indexOf(chars[begin]) << 4)
                        | (String.valueOf("").indexOf(chars[begin + 1])));
            }
            byte[] xorNumBytes = new byte[1];
            // Decodes pairs of characters into bytes like the other screens, with its own
            // constants: the first byte is XORed with 40 and each later byte with key ^ 108 (31
            // for key 115) and then with the previous result byte.
            xorNumBytes[0] = (byte) (mainEncryptionSecret ^ 108);
            StringBytes[0] = (byte) (StringBytes[0] ^ 40);
            for (int j = 1; j < arrLen; j++) {
                StringBytes[j] = (byte) (xorNumBytes[0] ^ StringBytes[j]);
                StringBytes[j] = (byte) (StringBytes[j] ^ StringBytes[j - 1]);
            }
            return new String(StringBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void generate(View view) {
        get();
    }

    @Override
    public void initActivity(Bundle args) {


        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont((getResources().getConfiguration().uiMode != 33));
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 115));
        binding.ctl.setSubtitle(stringDecrypt("", 115));
        binding.toolbar.setNavigationOnClickListener(v -> goBack(v));
        CommonUtils.setTouchFeedback(binding.linear, 10);
        // random, min and max must all be set before the get call below, which reads them.
        random = new Random();
        min = 0;
        max = 3642;
        get();
        binding.button1.setOnClickListener(v -> generate(v));
    }

    // Static entry points for the merged listener classes that dispatch to this screen.
    public static void generate(BrainsActivity a, android.view.View v) { a.generate(v); }
    public static void goBack(BrainsActivity a, android.view.View v) { a.goBack(v); }
}
