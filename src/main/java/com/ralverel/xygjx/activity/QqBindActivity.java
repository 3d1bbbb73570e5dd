/*
 * Lets the user submit a QQ group identifier, looks it up over HTTP, and shows the returned result
 * in a text view that can be copied to the clipboard. initActivity sets up the translucent bars,
 * the collapsing toolbar titles, the listeners and an inline validation error that clears once the
 * user edits the field. bindQq validates the input, shows a loading request, and on response
 * parses the JSON into a map and picks which fields to display. The static methods forward to the
 * private handlers of a given activity instance.
 */
package com.ralverel.xygjx.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.internal.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityQqBindBinding;

import java.util.HashMap;

import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import listener.ViewClickListener;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

public class QqBindActivity extends BaseActivity<ActivityQqBindBinding> {


    /**
     * 绑定 QQ 群
     */
    private void bindQq(View v) {
        // Empty input does not send a request. Instead the else branch shows an error on the text
        // layout.
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
            // When CommonUtils.isSpecialInterfaceUp() reports true the click does nothing and
            // shows no message.
            if (!CommonUtils.isSpecialInterfaceUp()) {
                HttpRequest request = androidx.constraintlayout.core.state.LoadHelpers.loadingRequest(context);
                // The identifier is appended as typed, directly to the end of the decoded URL
                // prefix.
                request.url = stringDecrypt("", 40) + binding.textInputEditText.getText();
                // 创建并构建 HTTP 请求。
                request.build().enqueue(new BuyerWelfareHolder(2) {
                    @Override
                    @SuppressLint("")
                    public final void onSuccess(Object result) {
                        String args = (String) result;
                        QqBindActivity activity = QqBindActivity.this;
                        // 关闭加载对话框
                        CommonUtils.loadingDialog.dismiss();
                        // 将JSON数据转换为Map对象，并更新相应的TextView的文本
                        try {
                            // A null or malformed response makes parsing fail or yields a null
                            // map, and the catch below just logs it. In that case the text view
                            // keeps its previous content.
                            HashMap<String, Object> map = new Gson().fromJson(args, new MapTypeTokenA().getType());
                            TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition());
                            // If the status field contains the decoded marker, two fields are
                            // concatenated with decoded labels. Otherwise a single field is shown.
                            // String.valueOf turns a missing key into the text "null" rather than
                            // throwing.
                            if (String.valueOf(map.get(decryptText(""))).contains(decryptText(""))) {
                                activity.binding.textview.setText(decryptText("") + map.get(decryptText(""))
                                        + decryptText("") + map.get(decryptText("")));
                            } else {
                                activity.binding.textview.setText(String.valueOf(map.get(decryptText(""))));
                            }
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    // Same byte unchaining as stringDecrypt, but with a fixed mask of 89 and a
                    // first-byte mask of 0x6d.
                    public static String decryptText(String encrypted) {
                        try {
                            // 十六进制字符串转字节数组
                            int length = encrypted.length() / 2;
                            char[] chars = encrypted.toCharArray();
                            byte[] encryptedBytes = new byte[length];
                            for (int i = 0; i < length; i++) {
                                encryptedBytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4)
                                        | "".indexOf(chars[i * 2 + 1]));
                            }

                            byte decryptedByte = (byte) 89;
                            encryptedBytes[0] ^= 0x6d;
                            for (int i = 1; i < length; i++) {
                                encryptedBytes[i] ^= encryptedBytes[i - 1];
                                encryptedBytes[i] ^= decryptedByte;
                            }

                            return new String(encryptedBytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public final void onError(Exception e) {
                        CommonUtils.loadingDialog.dismiss();
                        // The exception's string form is shown to the user as is.
                        Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            // The error stays visible until onTextChanged disables it on the next edit.
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(stringDecrypt("", 40));
        }
    }

    /**
     * 后退
     */
    private void goBack(View v) {
        onBackPressed();
    }

    /**
     * 处理窗口设置
     */
    private WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat windowInsets, ViewUtils.RelativePadding trueRelativePadding) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams();
        layoutParams.setMargins((int) ViewUtils.dpToPx(context, 20), (int) ViewUtils.dpToPx(context, 20), (int) ViewUtils.dpToPx(context, 20), windowInsets.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(context, 20));
        return windowInsets;
    }

    /**
     * 复制文本
     */
    private void copyText(View v) {
        // Copies whatever the result text view currently shows, even if no lookup has run yet.
        ClipboardManager c = (ClipboardManager) context.getSystemService(stringDecrypt("", 40));
        c.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 40), binding.textview.getText().toString()));
        Toast.makeText(context, stringDecrypt("", 40), Toast.LENGTH_SHORT).show();
    }

    /**
     * Decodes exactly like ProtractorActivity.stringDecrypt, except with a mask of key ^ 0x11 (key
     * 40 gives 0x39) and a first-byte mask of 6.
     */
    public static String stringDecrypt(String encrypted,int key) {
        try {
            // 十六进制字符串转字节数组
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] encryptedBytes = new byte[length];
            for (int i = 0; i < length; i++) {
                encryptedBytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4)
                        | "".indexOf(chars[i * 2 + 1]));
            }

            byte decryptedByte = (byte) (key ^ 0x11);
            encryptedBytes[0] ^= 6;
            for (int i = 1; i < length; i++) {
                encryptedBytes[i] ^= encryptedBytes[i - 1];
                encryptedBytes[i] ^= decryptedByte;
            }

            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static bridges that let listener objects holding an activity reference reach its private
     * handlers.
     */
    public static void onBindClick(QqBindActivity activity, View view) {
        activity.bindQq(view);
    }

    public static WindowInsetsCompat onApplyWindowInsets(QqBindActivity activity, View view, WindowInsetsCompat windowInsets, ViewUtils.RelativePadding trueRelativePadding) {
        return activity.applyWindowInsets(view, windowInsets, trueRelativePadding);
    }

    public static void onCopyClick(QqBindActivity activity, View view) {
        activity.copyText(view);
    }

    public static void onBackClick(QqBindActivity activity, View view) {
        activity.goBack(view);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // uiMode 33 is UI_MODE_NIGHT_YES (0x20) combined with UI_MODE_TYPE_NORMAL (0x01). Every
        // other value, including night mode with another UI type, gets dark status-bar text and
        // dark navigation icons.
        boolean setDarkFond = getResources().getConfiguration().uiMode != 33;
        immersionBar.statusBarDarkFont(setDarkFond);
        immersionBar.navigationBarDarkIcon(setDarkFond);
        immersionBar.init();
        // The toolbar is installed as the action bar before the collapsing layout's titles are
        // set.
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 40));
        binding.ctl.setSubtitle(stringDecrypt("", 40));
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener2(9, this));
        CommonUtils.setTouchFeedback(binding.linear, 10);
        ViewUtils.doOnApplyWindowInsets(binding.fab, new ViewClickListener(8, this));
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {}

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int start, int previousLength, int newLength) {}

            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int previousLength, int newLength) {
                // Any edit hides the validation error set when an empty field was submitted.
                binding.textInputLayout.setErrorEnabled(false);
            }
        });
        binding.fab.setOnClickListener(new ActivityClickListener(12,this));
                binding.copy.setOnClickListener(new com.google.android.material.search.ViewClickListener(7,this));
    }
}
