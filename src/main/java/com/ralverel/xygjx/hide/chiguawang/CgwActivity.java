/*
 * Builds a screen with a toolbar, a two-page pager switched by a bottom navigation bar, and a
 * chain of two requests at startup. It shows a loading dialog and sends a first HTTP request whose
 * URL, parameters and body all come from stringDecrypt. The reply is cut between two markers,
 * decrypted with decrypt and parsed by Gson into a map. The first entry of a list in that map sets
 * the static cdn field, and then a second request is sent whose reply goes to
 * ActivityLoadCallback. Any failure ends in a toast through onError.
 */
package com.ralverel.xygjx.hide.chiguawang;

import android.widget.Toast;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Base64;

import com.gyf.immersionbar.ImmersionBar;

import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityCgwBinding;

import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;
import com.google.gson.Gson;
import http.HttpRequest;
import okhttp3.HttpUrl;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CgwActivity extends BaseActivity<ActivityCgwBinding> {
    public String data;
    /**
     * Static, so it is shared by every instance. It stays null until a first reply has been
     * decoded.
     */
    public static String cdn;
    
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar text unless uiMode is exactly UI_MODE_NIGHT_YES (0x20) combined with
        // UI_MODE_TYPE_NORMAL (0x01), which is 0x21. Any other combination, such as night on a
        // different UI type, still gets dark text.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        immersionBar.init();
        binding.toolbar.setTitle(stringDecrypt("", 65));
        
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // Item id home goes to page 0 and locked_remarks to page 1. Other ids leave the page
        // unchanged, but returning true still shows the tapped item as selected.
        binding .bottomNavigationView.setOnItemSelectedListener(item -> {
            if (item.getItemId() == R.id.home) {
                binding.viewPager.setCurrentItem(0);
            } else if (item.getItemId() == R.id.locked_remarks) {
                binding.viewPager.setCurrentItem(1);
            }

            return true;
        });
        // The dialog is closed in both onSuccess and onError, so every path through the callback
        // below dismisses it.
        CommonUtils.showLoadingDialog(context);
        HttpRequest requestParams = new HttpRequest();
        requestParams.url = stringDecrypt("", 65);
        requestParams.addParam(stringDecrypt("", 65), stringDecrypt("", 65));
        requestParams.addParam(stringDecrypt("", 65), stringDecrypt("", 65));
        requestParams.addParam(stringDecrypt("", 65), stringDecrypt("", 65));
        requestParams.addParam(stringDecrypt("", 65), stringDecrypt("", 65));
        requestParams.addParam(stringDecrypt("", 65), stringDecrypt("", 65));
        requestParams.addParam(stringDecrypt("", 65), stringDecrypt("", 65));
        requestParams.addParam(stringDecrypt("", 65), stringDecrypt("", 65));
        requestParams.body = stringDecrypt("", 65);
        requestParams.parsedUrl = HttpUrl.parse(stringDecrypt("", 65));
        
        // The request runs asynchronously, and the overridden methods below receive its outcome.
        requestParams.build().enqueue(new CgwActivity$1(CgwActivity.this) {
            @Override
            public void onSuccess(Object result) {
                String text = (String) result;
                // The dialog closes as soon as the first reply arrives, before decoding and before
                // the second request starts.
                CommonUtils.loadingDialog.dismiss();
                
                byte[] keyBytes = Base64.decode(decodeText(""), Base64.DEFAULT);
                byte[] dataBytes = Base64.decode(decodeText(""), Base64.DEFAULT);
                Gson converter = new Gson();
                // decrypt returns null on any failure, and Gson turns null input into a null map.
                // The check on the next line catches that case and sends it to onError.
                HashMap<String, Object> len = (HashMap<String, Object>) converter.fromJson(decrypt(CommonUtils.substringBetween(text, decodeText(""), decodeText("")), keyBytes, dataBytes), new MapTypeToken().getType());
                if (len == null) { onError(new java.io.IOException("the answer could not be decrypted")); return; }
                // Serialising the value back to JSON and parsing it again re-types the generic
                // object into a list.
                ArrayList<Object> sdjk = (ArrayList<Object>) new Gson().fromJson(new Gson().toJson(len.get(decodeText(""))), new ListTypeToken().getType());
                
                HashMap<String, Object> dskfg = (HashMap<String, Object>) sdjk.get(0);
                // String.valueOf turns a missing key into the text "null" rather than a null
                // reference.
                cdn = String.valueOf(dskfg.get(decodeText("")));
                
                HttpRequest requestParams = new HttpRequest();
                requestParams.url = decodeText("");
                requestParams.addParam(decodeText(""), decodeText(""));
                requestParams.addParam(decodeText(""), decodeText(""));
                requestParams.addParam(decodeText(""), decodeText(""));
                requestParams.addParam(decodeText(""), decodeText(""));
                requestParams.addParam(decodeText(""), decodeText(""));
                requestParams.addParam(decodeText(""), decodeText(""));
                requestParams.addParam(decodeText(""), decodeText(""));
                requestParams.body = decodeText("");
                String urlText = decodeText("");
                HttpUrl parsedUrl = null;
                try {
                    parsedUrl = HttpUrl.parse(urlText);
                } catch (IllegalArgumentException e) {
                    // an invalid URL leaves parsedUrl null
                }
                requestParams.parsedUrl = parsedUrl;
                // Here this is the enclosing callback object, not the activity.
                requestParams.build().enqueue(new ActivityLoadCallback(this));
            }
            
            // Decodes a hex string and undoes its rolling XOR
            public static String decodeText(String key) {
                try {
                    int length = key.length() / 2;
                    char[] charArray = key.toCharArray();
                    byte[] byteArray = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int high = "".indexOf(charArray[i * 2]) << 4;
                        byteArray[i] = (byte) ("".indexOf(charArray[i * 2 + 1]) | high);
                    }
                    // Uses the same scheme as stringDecrypt but with a fixed mask of 25, and the
                    // first byte is XORed with 3 instead of 0x40.
                    byte mask = (byte) 25;
                    byte ky = (byte) (byteArray[0] ^ 3);
                    byteArray[0] = ky;
                    for (int i = 1; i < length; i++) {
                        ky = (byte) (ky ^ byteArray[i] ^ mask);
                        byteArray[i] = ky;
                    }
                    return new String(byteArray, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Exception error) {
                CommonUtils.loadingDialog.dismiss();
                Toast.makeText(context, String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        });
        
    }
    
    public static String decrypt(String encryptedData, byte[] keyBytes, byte[] ivBytes) {
        try {
            // The transformation and the key algorithm both come from stringDecrypt. The cipher is
            // initialised with the key alone. Any exception, including bad Base64 or padding, is
            // printed and yields null.
            Cipher cipher = Cipher.getInstance(stringDecrypt("", 65));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, stringDecrypt("", 65));
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decryptedBytes = cipher.doFinal(Base64.decode(encryptedData, Base64.DEFAULT));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes a hex string and undoes its rolling XOR keyed by ix
    public static String stringDecrypt(String key, int ix) {
        try {
            // Each pair of hex characters becomes one byte, so a trailing odd character is
            // ignored.
            int length = key.length() / 2;
            char[] charArray = key.toCharArray();
            byte[] byteArray = new byte[length];
            for (int i = 0; i < length; i++) {
                // The lookup index of the first character of the pair gives the high nibble, and
                // the second character supplies the low nibble.
                int high = "".indexOf(charArray[i * 2]) << 4;
                byteArray[i] = (byte) ("".indexOf(charArray[i * 2 + 1]) | high);
            }
            // With ix 65, as every caller in this class passes, the mask is 65 ^ 2 = 67 (0x43).
            byte mask = (byte) (ix ^ 2);
            byte b4 = (byte) (byteArray[0] ^ 0x40);
            byteArray[0] = b4;
            for (int i = 1; i < length; i++) {
                // Each output byte depends on the previous decoded byte, so the bytes must be
                // processed in order. For example, stored bytes 0x41 and 0x10 give 0x41 ^ 0x40 =
                // 0x01, then 0x01 ^ 0x10 ^ 0x43 = 0x52.
                b4 = (byte) (b4 ^ byteArray[i] ^ mask);
                byteArray[i] = b4;
            }
            return new String(byteArray, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Acts the same as the toolbar navigation listener set in initActivity.
     */
    public static void onCgwClick(CgwActivity activity, android.view.View view) {
        activity.onBackPressed();
    }

    /** The bottom navigation: home or the second page. */
    public static boolean handleMenuItem(CgwActivity activity, android.view.MenuItem item) {
        // Uses the same mapping as the listener set in initActivity, so the two must change
        // together.
        if (item.getItemId() == R.id.home) {
            activity.binding.viewPager.setCurrentItem(0);
        } else if (item.getItemId() == R.id.locked_remarks) {
            activity.binding.viewPager.setCurrentItem(1);
        }
        return true;
    }
}
