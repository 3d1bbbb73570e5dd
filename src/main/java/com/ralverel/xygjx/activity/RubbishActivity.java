/*
 * Provides a lookup screen: the user types a term and presses the keyboard search action, and an
 * HTTP request built from that term fills a card with two text fields from the JSON reply.
 * initActivity styles the system bars and toolbar, clears the input error as soon as the text
 * changes, and connects the end icon and the navigation button to listener objects. The editor
 * action rejects empty input, builds the URL and enqueues the request. The success callback parses
 * the body with Gson and reveals cardview, and both callbacks dismiss the shared
 * CommonUtils.loadingDialog.
 */
package com.ralverel.xygjx.activity;

import android.widget.Toast;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityRubbishBinding;

import app.listeners.ToolbarBackListener;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import http.HttpRequest;

public class RubbishActivity extends BaseActivity<ActivityRubbishBinding> {

    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar systemBarManager = ImmersionBar.with(this);
        systemBarManager.transparentStatusBar();
        systemBarManager.titleBar(binding.toolbar);
        // 33 = night mode with the normal UI type
        systemBarManager.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        systemBarManager.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        systemBarManager.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 102));
        binding.ctl.setSubtitle(stringDecrypt("", 102));
        binding.toolbar.setNavigationOnClickListener(new com.google.android.material.search.ViewClickListener(8, this));
        CommonUtils.setTouchFeedback(binding.linear, 10);
        // Any edit removes the error set by an empty search, so the message disappears once the
        // user starts typing again.
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {

            }

            @Override
            public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable _param1) {

            }
        });
        // Only the search action is handled. It returns true to consume the event even when
        // nothing is sent, and every other action returns false so the default handling runs.
        binding.textInputEditText.setOnEditorActionListener((TextView.OnEditorActionListener) (v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                    // When CommonUtils.isSpecialInterfaceUp() is true, the search is skipped
                    // without a request and without an error message.
                    if (!CommonUtils.isSpecialInterfaceUp()) {
                        HttpRequest request = androidx.constraintlayout.core.state.LoadHelpers.loadingRequest(context);
                        // The typed text is concatenated directly into the URL twice, between
                        // three decoded fragments.
                        request.url = stringDecrypt("", 102) + binding.textInputEditText.getText() + stringDecrypt("", 102) + binding.textInputEditText.getText() + stringDecrypt("", 102);
                        request.build().enqueue(new BuyerWelfareHolder(2) {
                            @Override
                            public void onSuccess(Object result) {
                                String response = (String) result;
                                // The dialog is dismissed before parsing, so it closes even if the
                                // body cannot be parsed.
                                CommonUtils.loadingDialog.dismiss();
                                try {
                                    // The body is read as a map, and the value under the decoded
                                    // key is turned back into JSON and parsed again to get the
                                    // nested map. If that key is missing, toJson(null) gives
                                    // "null", fromJson returns null, and the next dataMap.get
                                    // throws the NullPointerException that is caught below.
                                    HashMap responseMap = (HashMap) new Gson().fromJson(response, new MapTypeTokenF2().getType());
                                    HashMap dataMap = (HashMap) new Gson().fromJson(new Gson().toJson(responseMap.get(decodeText(""))), new MapTypeToken3().getType());
                                    // The card is made visible before its fields are filled, so it
                                    // can appear even when a later line throws.
                                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                                    binding.cardview.setVisibility(View.VISIBLE);
                                    binding.textview1.setText((CharSequence) dataMap.get(decodeText("")));
                                    // The list field is re-parsed the same way into strings, and
                                    // each element is followed by the decoded separator. trim()
                                    // then removes the whitespace around the joined text, so a
                                    // whitespace separator leaves no tail. With a newline
                                    // separator, for example, elements "a" and "b" give "a\nb\n",
                                    // which is shown as "a\nb".
                                    String[] strs = (String[]) ((ArrayList) new Gson().fromJson(new Gson().toJson(dataMap.get(decodeText(""))), new StringListTypeToken2().getType())).toArray(new String[0]);
                                    StringBuilder sb = new StringBuilder();
                                    for (String str : strs) {
                                        sb.append(str);
                                        sb.append(decodeText(""));
                                    }
                                    binding.textview2.setText(sb.toString().trim());
                                } catch (JsonSyntaxException | NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Uses the same pair-to-byte and chained XOR scheme as stringDecrypt
                            // but with fixed constants: the first byte is XORed with 74, and later
                            // bytes with the previous byte and 33.
                            public static String decodeText(String str) {
                                try {
                                    int len = str.length()/2;
                                    char[] arr = str.toCharArray();
                                    byte[] buf = new byte[len];
                                    for (int i = 0; i < len; i++)
                                        buf[i] = (byte) ((("").indexOf(arr[2 * i]) << 4) | ("").indexOf(arr[2 * i + 1]));
                                    byte n = (byte) 33;
                                    byte x = (byte)(buf[0]^74);
                                    buf[0] = x;
                                    for(int i=1;i<len;i++) {
                                        buf[i] = (byte)(buf[i]^x^n);
                                        x = buf[i];
                                    }
                                    return new String(buf, "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return "";
                            }

                            @Override
                            public void onError(Exception e) {
                                // The loading dialog is also closed on failure, and the
                                // exception's string form is shown to the user.
                                CommonUtils.loadingDialog.dismiss();
                                Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else {
                    // An empty term sets an inline error on the layout instead of showing a toast;
                    // the TextWatcher above clears it on the next edit.
                    binding.textInputLayout.setErrorEnabled(true);
                    binding.textInputLayout.setError(stringDecrypt("", 102));
                }
                return true;
            }
            return false;
        });
        binding.textInputLayout.setEndIconOnClickListener(new ToolbarBackListener(13, this));
    }

    private void pasteClick(View view) {
        // Replaces the whole input with the text returned by CommonUtils.getClipboardText; no
        // search is started.
        binding.textInputEditText.setText(CommonUtils.getClipboardText(context));
    }

    private void backClick(View view) {
        onBackPressed();
    }

    // <editor-fold defaultstate="collapsed" desc="Dark arts">

    public static String stringDecrypt(String str, int num) {
        try {
            // Uses the same decoding as the other screens' stringDecrypt, but here num is XORed
            // with 110 and the first byte with 97. For num 102 that gives n = 102^110 = 8.
            int len = str.length()/2;
            char[] arr = str.toCharArray();
            byte[] buf = new byte[len];
            for (int i = 0; i < len; i++)
                buf[i] = (byte) ((("").indexOf(arr[2 * i]) << 4) | ("").indexOf(arr[2 * i + 1]));
            byte n = (byte)(num^110);
            byte x = (byte)(buf[0]^97);
            buf[0] = x;
            for(int i=1;i<len;i++) {
                buf[i] = (byte)(buf[i]^x^n);
                x = buf[i];
            }
            return new String(buf, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * These static wrappers let code outside the class invoke the private handlers with an
     * explicit activity.
     */
    public static void onBackClick(RubbishActivity activity, View view) {
        activity.backClick(view);
    }

    public static void onPasteClick(RubbishActivity activity, View view) {
        activity.pasteClick(view);
    }

    // </editor-fold>
}
