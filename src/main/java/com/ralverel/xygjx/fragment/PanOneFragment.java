/*
 * Shows search results for a keyword in a RecyclerView inside a pull-to-refresh layout, fetching
 * them page by page over HTTP. A refresh calls loadFirstPage, which resets the page counter ye to
 * 1, caches the raw response, parses a nested JSON object down to a list of rows and installs a
 * new PanOneAdapter over listmap. Load-more calls loadMorePage, which advances ye, fetches the
 * next page, appends its rows to listmap and tells the adapter which range was inserted.
 * refresh(word) swaps the keyword and starts the same refresh path again.
 */
package com.ralverel.xygjx.fragment;

import android.net.Uri;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ralverel.xygjx.adapter.PanOneAdapter;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentPanBinding;

import http.HttpRequest;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class PanOneFragment extends BaseFragment<FragmentPanBinding> {
/**
 * Rows currently shown: replaced whole by the first page and grown by each later page.
 */
private ArrayList<HashMap<String, Object>> listmap=new ArrayList<>();
/**
 * No-argument form used when the system recreates the fragment; keyword is then null until
 * onInitView fills it from kept().
 */
public PanOneFragment() {
}

public PanOneFragment(String word){
this.keyword=word;
// Hands the word to keep so that onInitView can read it back through kept() when keyword is null.
keep(word);
}
/**
 * Rows of the most recent extra page; its size gives the count for the insert notification.
 */
private ArrayList<HashMap<String, Object>> morelistmap=new ArrayList<>();
/**
 * Page number sent with each request; starts at 1 and moves one step per load-more, stepping back
 * on failure.
 */
private  int ye=1;
private  String keyword;
	// Decodes a hex string whose bytes are XOR-chained with a key derived from the given value.
	public static String stringDecrypt(String encryptedText,int key) {
    try {
        // Two characters make one byte, so an odd trailing character is ignored; empty input
        // leaves no bytes and bytes[0] throws, which the catch turns into an empty result.
        int length = encryptedText.length() / 2;
        char[] chars = encryptedText.toCharArray();
        byte[] bytes = new byte[length];
        for (
                int i = 0;
                i < length;
                i++) {
            // A character's position in the lookup string gives a four-bit value; the first of
            // each pair fills the high half of the byte.
            int high = "".indexOf(chars[i * 2]) << 4;
            int low = "".indexOf(chars[i * 2 + 1]);
            bytes[i] = (byte) (high | low);
        }
        // Mixes the caller's key with 0x2C; for the key 80 used here, 0x50 ^ 0x2C gives 0x7C, that
        // is 124.
        byte derivedKey = (byte) ((key ^ (byte) 0x2C));
        // Only the first byte is decoded alone; each later byte depends on the one before it.
        byte result = (byte) (bytes[0] ^ (byte) 0x5C);
        bytes[0] = result;
        for (
                int i = 1;
                i < length;
                i++) {
            // Chains each byte with the previous decoded byte and the derived key, so bytes must
            // be decoded in order from the start.
            result = (byte) (bytes[i] ^ result ^ derivedKey);
            bytes[i] = result;
        }

        return new String(bytes, "");
    } catch (Exception e) {
        // Any failure is printed and turned into an empty string, so callers never see an
        // exception from here.
        e.printStackTrace();
        return "";
    }
}



private void loadMorePage(FragmentPanBinding binding, RefreshLayout refreshLayout){
// Advanced before sending so the request asks for the next page; onError steps it back.
ye++;
final HttpRequest request = new HttpRequest();
// URL made of decoded pieces, the URL-escaped keyword and the page number.
request.url = stringDecrypt("",80)+Uri.encode(keyword)+stringDecrypt("",80)+ye;
// The header value is the device's default WebView user agent.
request.addHeader(stringDecrypt("",80), WebSettings.getDefaultUserAgent(context));
request.build().enqueue(new BuyerWelfareHolder(2) {
        @Override
        public void onSuccess( Object object) {
            String body = (String) object;
            // The load-more indicator is stopped as successful before parsing, whatever the body
            // contains.
            binding.getRoot().finishLoadMore(true);
                    try{
	                HashMap<String, Object> pagedata=new Gson().fromJson(body,new TypeToken<HashMap<String, Object>>(){}.getType());
	                // Re-serialising the inner value lets Gson give it a typed map; if the key is
	                // missing, Gson returns null for "null" and the next get throws, which is
	                // caught below.
	                HashMap<String, Object> pagedatadata=new Gson().fromJson(new Gson().toJson(pagedata.get(decodeString(""))),new TypeToken<HashMap<String, Object>>(){}.getType());
	                morelistmap=new Gson().fromJson(new Gson().toJson( pagedatadata.get(decodeString(""))),new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                    listmap.addAll(morelistmap);
                    RecyclerView.Adapter<?> adapter = binding.rv.getAdapter();
                    Objects.requireNonNull(adapter);
                    // Insert range comes from the grown list: 20 rows plus 10 new gives start 20,
                    // count 10. With no adapter set, requireNonNull throws and the catch leaves
                    // the rows added but not shown.
                    adapter.notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                    }catch(JsonSyntaxException | java.lang.NullPointerException e){
                                e.printStackTrace();
                                }
                    }
                    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
                    public static String decodeString(String str) {
                        try {
                        int length = str.length() / 2;
                        char[] chars = str.toCharArray();
                        byte[] bytes = new byte[length];
                        for (
                                int i = 0;
                                i < length;
                                i++) {
                            int high = "".indexOf(chars[i * 2]) << 4;
                            int low = "".indexOf(chars[i * 2 + 1]);
                            bytes[i] = (byte) (high | low);
                        }
                        // Same scheme as stringDecrypt, with fixed constants in place of the
                        // derived key.
                        byte derivedKey = (byte) 124;
                        byte result = (byte) (bytes[0] ^ (byte) 0x74);
                        bytes[0] = result;
                        for (
                                int i = 1;
                                i < length;
                                i++) {
                            result = (byte) (bytes[i] ^ result ^ derivedKey);
                            bytes[i] = result;
                        }

                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                    }
                                            
        @Override
        public void onError(Exception e) {       
        binding.getRoot().finishLoadMore(false);
          // Stepping back means a retry asks for the same page again, for example 2 after a failed
          // request for 2.
          ye--;
        }
    });
}






private void loadFirstPage(FragmentPanBinding binding, RefreshLayout refreshLayout){
// Each refresh starts paging over from the first page.
ye=1;
final HttpRequest request = new HttpRequest();
request.url = stringDecrypt("",80)+Uri.encode(keyword)+stringDecrypt("",80)+ye;
request.addHeader(stringDecrypt("",80), WebSettings.getDefaultUserAgent(context));
request.build().enqueue(new BuyerWelfareHolder(2) {
        @Override
        public void onSuccess(Object object) {
            String body = (String) object;
            // The raw body is cached before parsing, so it is stored even when parsing fails.
            CommonUtils.saveCache(context,"",body);
            binding.getRoot().finishRefresh(true);
                    try{
	                HashMap<String, Object> pagedata=new Gson().fromJson(body,new TypeToken<HashMap<String, Object>>(){}.getType());
	                HashMap<String, Object> pagedatadata=new Gson().fromJson(new Gson().toJson(pagedata.get(decodeString(""))),new TypeToken<HashMap<String, Object>>(){}.getType());
	                // Replaces listmap with a new list rather than clearing it, so earlier rows
	                // are dropped.
	                listmap=new Gson().fromJson(new Gson().toJson( pagedatadata.get(decodeString(""))),new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                    // Animates the change when the new adapter replaces the old one.
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    BaseAdapter adapter = new PanOneAdapter(listmap);
                    adapter.setOnItemClickListener((view, position, item) -> {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Tapping a row copies that row's map, as JSON, to the clipboard.
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, new Gson().toJson(item)));
                    });
                    binding.rv.setAdapter(adapter);
                    }catch(JsonSyntaxException | java.lang.NullPointerException e){
                                e.printStackTrace();
                                }
                    }
                    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
                    public static String decodeString(String str) {
                        try {
                        int length = str.length() / 2;
                        char[] chars = str.toCharArray();
                        byte[] bytes = new byte[length];
                        for (
                                int i = 0;
                                i < length;
                                i++) {
                            int high = "".indexOf(chars[i * 2]) << 4;
                            int low = "".indexOf(chars[i * 2 + 1]);
                            bytes[i] = (byte) (high | low);
                        }
                        // Its constants differ from the load-more copy, so the two same-named
                        // decoders are not interchangeable; each onSuccess uses the one in its own
                        // callback.
                        byte derivedKey = (byte) 113;
                        byte result = (byte) (bytes[0] ^ (byte) 0x33);
                        bytes[0] = result;
                        for (
                                int i = 1;
                                i < length;
                                i++) {
                            result = (byte) (bytes[i] ^ result ^ derivedKey);
                            bytes[i] = result;
                        }

                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                    }    
        @Override
        public void onError(Exception e) {           
        // On failure only the indicator stops; ye stays 1 and the shown list is unchanged.
        binding.getRoot().finishRefresh(false);
        }
    });
}




@Override
    public void onInitView(@Nullable Bundle savedInstanceState, @NonNull FragmentPanBinding binding, @NonNull FragmentActivity activity) {
        if (keyword == null) keyword = kept(); // a page the system made again has it only in its arguments
        // A cache this large keeps almost every created row view instead of rebinding it.
        binding.rv.setItemViewCacheSize(9999);
        CommonUtils.setTouchFeedback(binding.rv,10);
	    binding.srl.setOnRefreshListener(refreshLayout -> loadFirstPage(binding,refreshLayout));
	    binding.srl.setOnLoadMoreListener(refreshLayout -> loadMorePage(binding,refreshLayout));
        // Starts the first load at once through the refresh listener set above.
        binding.srl.autoRefresh();
    }
	public void refresh(String word){
	this.keyword=word;
	// autoRefresh runs the listener set in onInitView, so the new word is fetched from page 1.
	binding.srl.autoRefresh();
	}

    /**
     * Loading is started from onInitView, so nothing happens here.
     */
    @Override
    public void lazyLoad() {}
}
