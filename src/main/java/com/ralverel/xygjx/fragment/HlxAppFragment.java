/*
 * Shows a pull-to-refresh list of items fetched over HTTP, paged in steps of 20. onInitView wires
 * the refresh layout so that refreshing runs firstPage and loading more runs nextPage, then starts
 * a refresh at once. firstPage resets the offset, parses the JSON reply and installs a fresh
 * adapter over listmap. nextPage appends the next page to that same list and tells the existing
 * adapter about the inserted range, so it needs firstPage to have set an adapter first. Request
 * URLs and JSON keys are built at run time by the XOR string decoders.
 */
package com.ralverel.xygjx.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.xygjx.adapter.HlxAppAdapter;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentHlxAppBinding;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import app.listener.ActionDispatcher;
import http.HttpRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.util.BuyerWelfareHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class HlxAppFragment extends BaseFragment<FragmentHlxAppBinding> {

    /**
     * listmap holds every row shown so far; morelistmap holds only the most recently loaded page,
     * so its size gives the count of rows just inserted.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>(),
            morelistmap = new ArrayList<>();
    /**
     * Offset of the page being requested. It is 0 for the first page and goes up by 20 for each
     * later page.
     */
    private int ye = 0;
    /**
     * Query suffix appended to every request URL.
     */
    private String string;

    public HlxAppFragment() {
    }

    public HlxAppFragment(String string) {
        this.string = string;
        keep(string);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHlxAppBinding binding, FragmentActivity fragmentActivity) {
        if (string == null) string = kept(); // a page the system made again has it only in its arguments
        // Keeps off-screen rows cached instead of recycled; nextPage later resets this to the list
        // size.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(layout -> firstPage(binding, layout));
        binding.srl.setOnLoadMoreListener(layout -> nextPage(binding, layout));
        binding.srl.autoRefresh();
    }

    /**
     * Swaps the query and reloads from the first page. It uses binding, so it must only be called
     * after onInitView.
     */
    public void refresh(String string) {
        this.string = string;
        binding.srl.autoRefresh();
    }

    @Override
    public void lazyLoad() {
    }

    private void firstPage(final FragmentHlxAppBinding binding, RefreshLayout srl) {
        // Resets before the request, so a refresh after several load-mores starts again at offset
        // 0.
        ye = 0;
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 0b1011101) + string;
        request.build().enqueue(new HlxAppFragment$2(HlxAppFragment.this) {
            @Override
            public final void onSuccess(Object body) {
                String res = (String) body;
                // Ends the spinner before parsing, so it also stops when the reply cannot be
                // parsed.
                binding.getRoot().finishRefresh(true);
                try {
                    HashMap<String, Object> map = new Gson().fromJson(res, new ActionWrapper().getType());
                    // The value is serialized back to JSON and parsed again to turn Gson's untyped
                    // result into the typed list of maps.
                    listmap = new Gson().fromJson(new Gson().toJson(map.get(decodeKey(""))), new ListTypeToken().getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    BaseAdapter adapter = new HlxAppAdapter(listmap);
                    // A new adapter is built on each first page, and nextPage relies on this one
                    // being in place.
                    adapter.setOnItemClickListener(new ActionDispatcher(5, this));
                    binding.rv.setAdapter(adapter);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Hex-decodes the input, then undoes a chained XOR
            public static String decodeKey(String str) {
                try {
                    int len = str.length() / 2;
                    char[] chars = str.toCharArray();
                    byte[] bytes = new byte[len];
                    for (int i = 0; i < len; i++) {
                        byte b = (byte) ("".indexOf(chars[2 * i]) << 4 | "".indexOf(chars[2 * i + 1]));
                        bytes[i] = b;
                    }
                    // The first byte is XORed with a fixed seed. Each later byte is XORed with the
                    // already decoded previous byte and a constant, so decoding has to run left to
                    // right.
                    bytes[0] ^= 0x27;
                    for (int i = 1; i < len; i++) {
                        bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ 10);
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On any exception this returns an empty string rather than throwing.
                return "";
            }

            @Override
            public final void onError(Exception exception) {
                binding.getRoot().finishRefresh(false);
            }
        });
    }

    private void nextPage(final FragmentHlxAppBinding binding, RefreshLayout binding1) {
        // Advanced before the request. For example, after one load-more ye is 20 and the URL asks
        // for offset 20.
        ye += 20;
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 0b1011101) + ye + stringDecrypt("", 0b1011101) + string;
        request.build().enqueue(new BuyerWelfareHolder(2) {
            @Override
            public final void onSuccess(Object body) {
                String res = (String) body;
                binding.getRoot().finishLoadMore(true);
                try {
                    HashMap<String, Object> map = new Gson().fromJson(res, new StringObjectMapTypeToken().getType());
                    morelistmap = new Gson().fromJson(new Gson().toJson(map.get(decryptKey())), new ArrayListTypeToken().getType());
                    // Appends to the same list object instead of replacing it.
                    listmap.addAll(morelistmap);
                    binding.rv.setItemViewCacheSize(listmap.size());
                    // The range starts at the old size. For example, 20 shown rows plus 20 new
                    // rows give size 40, so the start is 40 - 20 = 20 and the count is 20.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Hex-decodes a fixed 8-byte value, then undoes a chained XOR
            public static String decryptKey() {
                try {
                    // Reads 16 hex characters, two for each of the 8 bytes.
                    char[] chars = "".toCharArray();
                    byte[] bytes = new byte[8];
                    for (int i = 0; i < 8; i++) {
                        byte b = (byte) ("".indexOf(chars[2 * i]) << 4 | "".indexOf(chars[2 * i + 1]));
                        bytes[i] = b;
                    }
                    bytes[0] ^= 0x56;
                    for (int i = 1; i < 8; i++) {
                        bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ 43);
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public final void onError(Exception exception) {
                binding.getRoot().finishLoadMore(false);
                // Rolls the offset back so that the next load-more asks for the same page again.
                ye = ye - 20;
            }
        });
    }

    /**
     * Same scheme as decodeKey, but the chaining constant is taken from the key argument.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                byte b = (byte) ("".indexOf(chars[2 * i]) << 4 | "".indexOf(chars[2 * i + 1]));
                bytes[i] = b;
            }
            // The caller's key is XORed with a constant to give the per-byte chaining value used
            // in the loop below.
            byte currentKey = (byte) (key ^ 0x48);
            bytes[0] ^= 0x57;
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i-1] ^ currentKey);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
