/*
 * Shows a two-level game skin browser: on start it fetches a JSON list, shows it in the upper list
 * and builds a detail URL from its first entry. getImage binds that URL to the pull-to-refresh
 * layout and starts a refresh. The refresh response text is cut between markers, split into skin
 * names and turned into image rows for the lower list. openItem lets outside code run getImage
 * with another URL, which replaces the refresh target. Network calls are skipped while
 * CommonUtils.isSpecialInterfaceUp() returns true, and visible strings, URLs and markers come from
 * the three XOR decoders at the end.
 */
package com.ralverel.xygjx.activity;

import android.widget.Toast;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.SgameImageAdapter;
import com.ralverel.xygjx.adapter.SgameQueryAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivitySgameImageBinding;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequest;
import com.google.gson.Gson;
import listener.ImageItemClickListener;
import app.listener.OnItemClickListener;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

public class SgameImageActivity extends BaseActivity<ActivitySgameImageBinding> {
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Rows of the lower image list, cleared at the start of each successful refresh so repeated
     * pulls don't stack duplicate entries.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Skin names from the latest refresh response, one per image row; the name at index i belongs
     * to image number i + 1.
     */
    private String[] skin_name;
    
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // 初始化沉浸式状态栏
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.titleBar(binding.toolbar);
        // 33: night mode with the normal UI type
        bar.statusBarDarkFont(
                getResources().getConfiguration().uiMode != 33);
        // Same test as the status bar: any uiMode other than exactly 33, including night mode with
        // a different UI type, gets dark icons.
        bar.navigationBarDarkIcon(
                getResources().getConfiguration().uiMode != 33);
        // init applies the settings made on bar above.
        bar.init();
        
        setSupportActionBar(binding.toolbar);
        // Seed 116 gives the decoder key 116 ^ 0x1f = 107 (0x6b) for every seeded string in this
        // activity.
        binding.ctl.setTitle(stringDecrypt("", 116));
        binding.ctl.setSubtitle(stringDecrypt("", 116));
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        CommonUtils.setTouchFeedback(binding.rv, 10);
        CommonUtils.setTouchFeedback(binding.rv1, 10);
        
        // The list load, and through it the image load in getImage, only run when this check is
        // false; otherwise both lists stay empty.
        if (!CommonUtils.isSpecialInterfaceUp()) {
            HttpRequest req = new HttpRequest();
            req.url = stringDecrypt("", 116);
            // The header value is the WebView default user agent for this context.
            req.addHeader(stringDecrypt("", 116), 
                    WebSettings.getDefaultUserAgent(context));
            req.build().enqueue(new SgameImageActivity$2(SgameImageActivity.this) {
                @Override
                public void onSuccess(Object result) {
                    // The result is the response body as a String, parsed below as a JSON array of
                    // objects.
                    String url = (String) result;
                    try {
                        Gson gson = new Gson();
                        ArrayList<HashMap<String, Object>> tempList = 
                                (ArrayList<HashMap<String, Object>>) gson.fromJson(url, new ListOfMapTypeToken().getType());
                        // 更新RecyclerView
                        TransitionManager.beginDelayedTransition(binding.rv, 
                                new AutoTransition());
                        SgameQueryAdapter adapter = new SgameQueryAdapter(tempList);
                        // Inside this anonymous callback, this is the callback object, not the
                        // activity.
                        adapter.setOnItemClickListener(new OnItemClickListener(6, this));
                        // The cache is sized to the row count so every row's view stays built; a
                        // null parse result throws here and is caught below before any adapter is
                        // set.
                        binding.rv.setItemViewCacheSize(tempList.size());
                        binding.rv.setAdapter(adapter);
                        // The detail URL comes from the first row only: a decoded prefix, that
                        // row's field with one decoded substring removed, and a decoded suffix. An
                        // empty list makes get(0) throw, so the upper list shows but getImage
                        // never runs.
                        getImage(decryptQueryString("")
                                + String.valueOf(tempList.get((int)(0))
                                .get(decryptQueryString(""))).replace(decryptQueryString(""), "")
                                + decryptQueryString(""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                
                @Override
                public void onError(Exception error) {
                    // 加载失败
                    CommonUtils.loadingDialog.dismiss();
                    // Shows the exception's toString text briefly; the upper list stays empty.
                    Toast.makeText(context, String.valueOf(error), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    
    private void getImage(String url) {
        // Each call replaces the previous listener, so later pulls refetch the URL from the latest
        // getImage call, which the lambda captures.
        binding.srl.setOnRefreshListener(refreshLayout -> {
            if (!CommonUtils.isSpecialInterfaceUp()) {
                HttpRequest req = new HttpRequest();
                req.url = url;
                req.addHeader(stringDecrypt("", 116),
                        WebSettings.getDefaultUserAgent(context));
                req.build().enqueue(new SgameImageActivity$1(SgameImageActivity.this) {
                    @Override
                    public void onSuccess(Object result) {
                        String response = (String) result;
                        // The refresh is ended as a success before parsing, so a parsing failure
                        // below still stops the refresh animation.
                        binding.srl.finishRefresh(true);
                        try {
                            listmap1.clear();
                            Context context = SgameImageActivity.this.context;
                            // The text between two decoded markers is split on a decoded
                            // separator; any exception from here on is caught below, after
                            // listmap1 was already cleared.
                            skin_name = CommonUtils.substringBetween(response,
                                    decryptSkinString(""),
                                    decryptSkinString("")).split(decryptSkinString(""));
                            for (int index = 0; index < skin_name.length; index++) {
                                // Image numbers start at 1: with three names the rows get 1, 2 and
                                // 3 in their URLs.
                                int number = index + 1;
                                HashMap<String, Object> item = new HashMap<>();
                                String key = decryptSkinString("");
                                String prefix = decryptSkinString("");
                                Context context1 = SgameImageActivity.this.context;
                                String part = CommonUtils.substringBetween(url, decryptSkinString(""),
                                        decryptSkinString(""));
                                String separator = decryptSkinString("");
                                Context context2 = SgameImageActivity.this.context;
                                // The image URL joins a decoded prefix, two pieces cut from the
                                // page url between decoded markers, decoded separators, the row
                                // number and a decoded suffix.
                                item.put(key,
                                        prefix + part + separator + CommonUtils.substringBetween(url, decryptSkinString(""),
                                        decryptSkinString("")) + decryptSkinString("") + number + decryptSkinString(""));
                                // A second key holds the display name at the same index.
                                item.put(decryptSkinString(""), skin_name[index]);
                                listmap1.add(item);
                            }
                            TransitionManager.beginDelayedTransition(binding.rv1,
                                    new AutoTransition());
                            SgameImageAdapter adapter = new SgameImageAdapter(listmap1);
                            // As in the upper list, this refers to the anonymous callback here.
                            adapter.setOnItemClickListener(new ImageItemClickListener(7, this));
                            binding.rv1.setItemViewCacheSize(listmap1.size());
                            binding.rv1.setAdapter(adapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        // A failed request ends the refresh as failed and leaves the lower list as
                        // it was.
                        binding.srl.finishRefresh(false);
                    }
                });
            }
        });
        // Starts a refresh at once, which runs the listener set above and loads the images for
        // url.
        binding.srl.autoRefresh();
    }
    
    /**
     * The toolbar back arrow behaves like the system back button.
     */
    private void onNavigationClick(View view) {
        onBackPressed();
    }

    // Decodes a hex string and reverses its chained XOR with a key derived from the seed
    public static String stringDecrypt(String encrypted, int seed) {
        try {
            // Two hex characters make one byte, so an odd trailing character is ignored; each
            // character's nibble is its position in the lookup alphabet.
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With seed 116 the key is 116 ^ 0x1f = 107 (0x6b).
            byte key = (byte) (seed ^ 0x1f);
            byte value = (byte) (bytes[0] ^ 8);
            bytes[0] = value;
            // Each output byte is the previous output byte XOR the input byte XOR key: for inputs
            // 0x10, 0x20 and key 0x6b the outputs are 0x18, then 0x18 ^ 0x20 ^ 0x6b = 0x53.
            for (int index = 1; index < length; index++) {
                value = (byte) (value ^ bytes[index] ^ key);
                bytes[index] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception is printed and an empty string is returned in place of the text.
            e.printStackTrace();
            return "";
        }
    }

    // Same decoding as stringDecrypt, with the keys used for the skin list
    public static String decryptSkinString(String encrypted) {
        try {
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // A fixed key of 24 and a first-byte mask of 0x26 replace the seed-derived values; the
            // rest matches stringDecrypt.
            byte key = (byte) 24;
            byte value = (byte) (bytes[0] ^ 0x26);
            bytes[0] = value;
            for (int index = 1; index < length; index++) {
                value = (byte) (value ^ bytes[index] ^ key);
                bytes[index] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Same decoding as stringDecrypt, with the keys used for the query list
    public static String decryptQueryString(String encrypted) {
        try {
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // A fixed key of 5 and a first-byte mask of 0x4c; decoding and failure handling are
            // otherwise as in stringDecrypt.
            byte key = (byte) 5;
            byte value = (byte) (bytes[0] ^ 0x4c);
            bytes[0] = value;
            for (int index = 1; index < length; index++) {
                value = (byte) (value ^ bytes[index] ^ key);
                bytes[index] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Entry point used by the item click listener class
    public static void openItem(SgameImageActivity activity, String url) {
        // Re-registers the refresh listener with the new URL and starts a refresh, so the lower
        // list reloads for it.
        activity.getImage(url);
    }
}
