/*
 * Loads a paged grid of items for a query string and appends further pages as the user scrolls.
 * onInitView wires pull-to-refresh to onRefresh and load-more to onLoadMore, then starts a
 * refresh; refresh(String) swaps the query and starts another. Both handlers build the same
 * request with headers, the device's WebView user agent, the query and the page number ye. A
 * refresh resets ye to 1 and installs a new three-column IconAdapter. A load-more appends the next
 * page to listmap and notifies the existing adapter of the inserted range.
 */
package com.ralverel.xygjx.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.xygjx.adapter.IconAdapter;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentIconBinding;
import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.util.BuyerWelfareHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class IconFragment extends BaseFragment<FragmentIconBinding> {

    /**
     * Items shown by the grid; replaced on each refresh and extended on each successful load-more.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the most recently loaded page, whose size fixes where the inserted range starts.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Page number sent with each request: 1 after a refresh, raised before each load-more and
     * lowered again if that request fails.
     */
    private int ye = 1;

    private void onRefresh(FragmentIconBinding viewBinding, RefreshLayout refreshLayout) {

        // Resetting here means the first load-more after this refresh asks for page 2.
        ye  = 1;
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 48);
        request.addHeader(stringDecrypt("", 48), stringDecrypt("", 48));
        request.addHeader(stringDecrypt("", 48), stringDecrypt("", 48));
        request.addHeader(stringDecrypt("", 48), stringDecrypt("", 48));
        request.addHeader(stringDecrypt("", 48), stringDecrypt("", 48));
        // The device's default WebView user agent string is sent as one header value.
        request.addHeader(stringDecrypt("", 48), WebSettings.getDefaultUserAgent(context));
        request.addHeader(stringDecrypt("", 48), stringDecrypt("", 48));
        // String.valueOf turns a null query into the text null rather than failing.
        request.addParam(stringDecrypt("", 48), String.valueOf(string));
        request.addParam(stringDecrypt("", 48), stringDecrypt("", 48));
        request.addParam(stringDecrypt("", 48), String.valueOf(ye));
        request.addParam(stringDecrypt("", 48), stringDecrypt("", 48));
        request.addParam(stringDecrypt("", 48), stringDecrypt("", 48));
        request.addParam(stringDecrypt("", 48), stringDecrypt("", 48));
        request.addParam(stringDecrypt("", 48), stringDecrypt("", 48));
        request.build().enqueue(new IconFragment$2(IconFragment.this) {
            @Override
            public final void onSuccess(Object data) {
                String string = (String) data;
                IconFragment v = IconFragment.this;
                FragmentIconBinding g = viewBinding;
                // Stopped as successful before parsing, so a malformed body still ends the refresh
                // as a success.
                g.srl.finishRefresh(true);
                try {
                    // The list is emptied first, and the assignment two lines down then replaces
                    // it with a new object.
                    v.listmap.clear();
                    HashMap<String,Object> map = new Gson().fromJson(string,new IconMapTypeToken().getType());
                    // The list sits two levels deep: one key selects an inner object, a second key
                    // within it selects the array, and each level is written back to JSON and
                    // parsed again with its own type token.
                    HashMap<String,Object> map1 = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))),new LongArgCommand().getType());
                    v.listmap = new Gson().fromJson(new Gson().toJson(map1.get(decryptString(""))),new IconListTypeToken().getType());
                    TransitionManager.beginDelayedTransition(g.rv,new AutoTransition());
                    BaseAdapter adp = new IconAdapter(v.listmap);
                    adp.setOnItemClickListener(new androidx.core.view.inputmethod.ItemCallbackDispatcher(13,this));
                    // A fresh three-column grid layout is set together with the new adapter on
                    // every refresh.
                    g.rv.setLayoutManager(new GridLayoutManager(v.context,3));
                    g.rv.setAdapter(adp);
                }
                catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();

                }

            }

            // Decodes a hex-encoded, XOR-chained string.
            public static String decryptString(String s) {
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    // Uses key 127 and XORs the first byte with 2: raw bytes 0x05, 0x10 become
                    // 0x07, then 0x07 ^ 0x10 ^ 0x7F = 0x68.
                    byte key = (byte) 127;
                    byte current = (byte) (bytes[0] ^ 2);
                    bytes[0] = current;
                    for (int index = 1; index < length; index++) {
                        current = (byte) (current ^ bytes[index] ^ key);
                        bytes[index] = current;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onError(Exception e){
                // A failed refresh leaves ye at 1 and the grid as it was.
                viewBinding.srl.finishRefresh(false);
            }
        });
    }

    private void onLoadMore(FragmentIconBinding viewBinding, RefreshLayout refreshLayout) {

        // Raised before the request so that the next page is asked for: from 1 it becomes 2, and
        // onError takes it back to 1 so that a retry asks for page 2 again.
        ye  ++;
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 48);
        request.addHeader(stringDecrypt("", 48), stringDecrypt("", 48));
        request.addHeader(stringDecrypt("", 48), stringDecrypt("", 48));
        request.addHeader(stringDecrypt("", 48), stringDecrypt("", 48));
        request.addHeader(stringDecrypt("", 48), stringDecrypt("", 48));
        request.addHeader(stringDecrypt("", 48), WebSettings.getDefaultUserAgent(context));
        request.addHeader(stringDecrypt("", 48), stringDecrypt("", 48));
        request.addParam(stringDecrypt("", 48), String.valueOf(string));
        request.addParam(stringDecrypt("", 48), stringDecrypt("", 48));
        request.addParam(stringDecrypt("", 48), String.valueOf(ye));
        request.addParam(stringDecrypt("", 48), stringDecrypt("", 48));
        request.addParam(stringDecrypt("", 48), stringDecrypt("", 48));
        request.addParam(stringDecrypt("", 48), stringDecrypt("", 48));
        request.addParam(stringDecrypt("", 48), stringDecrypt("", 48));
        request.build().enqueue(new BuyerWelfareHolder(2) {
            @Override
            public final void onSuccess(Object data) {
                String string = (String) data;
                IconFragment v = IconFragment.this;
                FragmentIconBinding g = viewBinding;
                // The footer is stopped as successful before parsing, so it stops even when the
                // body cannot be read.
                g.srl.finishLoadMore(true);
                try {
                    HashMap<String, Object> datamap = new Gson().fromJson(string, new PageMapTypeToken().getType());
                    HashMap<String, Object> tobalistmap = new Gson().fromJson(new Gson().toJson(datamap.get(decryptString(""))), new PageDataTypeToken().getType());
                    v.listmap1 = new Gson().fromJson(new Gson().toJson(tobalistmap.get(decryptString(""))), new PageListTypeToken().getType());
                    // The new page goes onto the end of listmap, and the notify below reports it
                    // as inserted there.
                    v.listmap.addAll(v.listmap1);
                    TransitionManager.beginDelayedTransition(g.rv, new AutoTransition());
                    RecyclerView.Adapter<?> adapter = g.rv.getAdapter();
                    // If no refresh has set an adapter yet, this throws a NullPointerException
                    // that the catch absorbs, after the page has already been added to listmap.
                    Objects.requireNonNull(adapter);
                    // The inserted range starts at the old size: with 20 items shown and a 10-item
                    // page, listmap holds 30 and positions 20 to 29 are reported.
                    adapter.notifyItemRangeInserted(v.listmap.size()-v.listmap1.size(),v.listmap1.size());

                }
                catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();

                }

            }

            // Decodes a hex-encoded, XOR-chained string.
            private String decryptString(String s) {
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte key = (byte) 67;
                    // This decoder XORs the first byte with 0x68 and uses the key 67.
                    byte current = (byte) (bytes[0] ^ 0x68);
                    bytes[0] = current;
                    for (int index = 1; index < length; index++) {
                        current = (byte) (current ^ bytes[index] ^ key);
                        bytes[index] = current;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onError(Exception e){
                viewBinding.srl.finishLoadMore(false);
                // Restores the page number so the next load-more repeats the failed page.
                ye  --;
            }
        });


    }


    /**
     * Query sent as a request parameter; it is set by a constructor, by refresh or by kept() in
     * onInitView.
     */
    private String string;
    public IconFragment() {
    }

    /**
     * Passes the query to keep so that kept() can return it after the page is made again.
     */
    public IconFragment(String string) {
        this.string = string;
        keep(string);
    }

    // Decodes a hex-encoded, XOR-chained string; the second argument varies the key.
    public static String stringDecrypt(String s, int i) {
        try {
            // Length is half the string length rounded down, so a trailing odd character is
            // ignored.
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The 48 passed at every call here gives the key 0x30 ^ 0x17 = 0x27 (39), and the
            // first byte is XORed with 0x4e.
            byte key = (byte) (i ^ 0x17);
            byte current = (byte) (bytes[0] ^ 0x4e);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception, such as a bad charset name or an index out of range, is printed and
            // replaced by an empty string.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentIconBinding binding, FragmentActivity activity) {
        if (string == null) string = kept(); // a page the system made again has it only in its arguments
        // Up to 9999 off-screen item views stay cached instead of being rebound.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> onRefresh(binding, refreshLayout));
        // Load-more uses the same binding and adds pages through onLoadMore.
        binding.srl.setOnLoadMoreListener(refreshLayout -> onLoadMore(binding, refreshLayout));
        binding.srl.autoRefresh();
    }
    /**
     * Stores the new query and triggers a refresh through the listener set in onInitView, which
     * resets ye to 1 and replaces the grid; before onInitView runs, that listener is absent and no
     * request goes out.
     */
    public void refresh(String string){
        this.string = string;
        binding.srl.autoRefresh();
    }
}
