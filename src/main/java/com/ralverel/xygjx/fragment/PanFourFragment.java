/*
 * Shows a paged list of items cut out of an HTML page fetched for a query held in the fragment.
 * refresh(String) stores the query and starts the refresh layout, whose listener resets the page
 * counter and calls refreshData; pulling up increments the counter and calls loadMoreData. Both
 * send a request carrying the WebView default user agent, narrow the response text to one section,
 * split it into per-item chunks and build one four-field map per chunk. Refresh installs a new
 * adapter over listmap, while load-more appends to listmap and notifies the installed adapter, so
 * a successful refresh must come first. Three static helpers turn hex text into strings through an
 * XOR chain.
 */
package com.ralverel.xygjx.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.ralverel.xygjx.adapter.PanTwoAdapter;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentPanBinding;

import com.google.gson.JsonSyntaxException;
import http.HttpRequest;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class PanFourFragment extends BaseFragment<FragmentPanBinding> {
    /**
     * Backing list for the adapter: refresh clears and refills it, load-more appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the latest page's items; its size sets the range reported to the adapter after
     * appending.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Query set by refresh(String) and URI-encoded into each request URL; null until refresh is
     * called.
     */
    private String string;
    /**
     * One-based page counter: reset to 1 on refresh, raised before each load-more and lowered
     * again if that request fails. Example: after refresh it is 1, load-more makes it 2, and an
     * error brings it back to 1, so the next pull asks for page 2 again.
     */
    private int page = 1;



    @Override
    public void onInitView(@Nullable Bundle savedInstanceState, FragmentPanBinding binding, FragmentActivity context) {
        // Keeps up to 9999 off-screen item views cached instead of handing them back for
        // rebinding.
        binding.rv.setItemViewCacheSize(9999);
        CommonUtils.setTouchFeedback(binding.rv, 10);

        binding.srl.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request so the URL built in refreshData names the first page.
                page = 1;
                refreshData(binding,refreshLayout);
            }
        });
        binding.srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so loadMoreData's URL names the next page; onError
                // undoes it.
                page++;
                loadMoreData(binding,refreshLayout);
            }
        });
    }

    @Override
    public void lazyLoad() {

    }

    private void refreshData(FragmentPanBinding binding, RefreshLayout refreshLayout) {
    HttpRequest httpRequest = new HttpRequest();
    // Fixed segments surround the page number and the query; Uri.encode percent-escapes characters
    // such as spaces or ampersands in the query.
    httpRequest.url = stringDecrypt("", 30) + page + stringDecrypt("", 30) + Uri.encode(string) + stringDecrypt("", 30);
httpRequest.addHeader(stringDecrypt("", 30), WebSettings.getDefaultUserAgent(context));

httpRequest.build().enqueue(new PanFourFragment$2(PanFourFragment.this) {
    @Override
    public void onSuccess(Object object) {
        String html = (String) object;
        // The refresh is ended as successful before parsing, so a parse failure still stops the
        // refresh animation.
        binding. getRoot().finishRefresh(true);
        try {
            // Cleared first so the list holds only the first page's items.
            listmap.clear();
        // Narrows the response twice with CommonUtils.substringBetween and splits what remains
        // into one chunk per item; if either step yields null, split throws a NullPointerException
        // that is caught below.
        String[] got =
                CommonUtils.substringBetween (CommonUtils.substringBetween(
                        html, refreshStringDecrypt(""),
                        refreshStringDecrypt("")),
                        refreshStringDecrypt(""), "")
                        .split(refreshStringDecrypt(""));

            if  (got.length == 0 ){}else{
                for (String temp : got) {

                    HashMap<String, Object> MapGet = new HashMap<>();


                    // Each map gets four values from its chunk: the first is a fixed prefix joined
                    // to an extracted piece, the second has a replace applied, and the last two
                    // are taken as extracted.
                    MapGet.put(refreshStringDecrypt(""), refreshStringDecrypt("") + CommonUtils.substringBetween(temp,
                            refreshStringDecrypt(""), refreshStringDecrypt("")));
                    MapGet.put(refreshStringDecrypt(""), CommonUtils.substringBetween(temp,
                            refreshStringDecrypt(""), refreshStringDecrypt("")).replace(refreshStringDecrypt(""),refreshStringDecrypt("")));
                    MapGet.put(refreshStringDecrypt(""), CommonUtils.substringBetween(temp,
                            refreshStringDecrypt(""), refreshStringDecrypt("")));
                    MapGet.put(refreshStringDecrypt(""), CommonUtils.substringBetween(temp,
                            refreshStringDecrypt(""), refreshStringDecrypt("")));

                    listmap.add(MapGet);
                }
                // Animates the layout change caused by swapping in the new adapter.
                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    BaseAdapter adapter= new PanTwoAdapter(listmap);
                adapter.setOnItemClickListener(new app.listener.ActionDispatcher(6, this));
                binding.rv.setAdapter(adapter);

            }
        } catch  (JsonSyntaxException | NullPointerException e) {
            // On a parse error the stack trace is logged and listmap may hold only the items added
            // before the failure.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception error) {
        // A failed request ends the refresh as unsuccessful; listmap and page keep their values.
        binding.getRoot().finishRefresh(false);
    }
});
}

    private void loadMoreData(FragmentPanBinding binding, RefreshLayout refreshLayout) {
        HttpRequest httpRequest = new HttpRequest();
        // Same URL shape as refresh, now with the raised page number.
        httpRequest.url = stringDecrypt("", 30) + page + stringDecrypt("", 30) + Uri.encode(string) + stringDecrypt("", 30);
        httpRequest.addHeader(stringDecrypt("", 30), WebSettings.getDefaultUserAgent(context));

        httpRequest.build().enqueue(new BuyerWelfareHolder(2) {
            @Override
            public void onSuccess(Object object) {
                String html = (String) object;
             // Ended as successful before parsing, so the load-more animation stops even if
             // parsing fails.
             binding.getRoot().finishLoadMore(true);
                try {
                // Cleared so it holds just this page, which keeps the inserted range below exact.
                morelistmap.clear();
                String[] got =
                CommonUtils.substringBetween (CommonUtils.substringBetween(
                        html, loadMoreStringDecrypt(""),
                        loadMoreStringDecrypt("")),
                        loadMoreStringDecrypt(""), "")
                        .split(loadMoreStringDecrypt(""));
                    if  (got.length == 0 ){}else{
                for (String temp : got) {

                    HashMap<String, Object> MapGet = new HashMap<>();


                    MapGet.put(loadMoreStringDecrypt(""), loadMoreStringDecrypt("") + CommonUtils.substringBetween(temp,
                            loadMoreStringDecrypt(""), loadMoreStringDecrypt("")));
                    MapGet.put(loadMoreStringDecrypt(""), CommonUtils.substringBetween(temp,
                            loadMoreStringDecrypt(""), loadMoreStringDecrypt("")).replace(loadMoreStringDecrypt(""),loadMoreStringDecrypt("")));
                    MapGet.put(loadMoreStringDecrypt(""), CommonUtils.substringBetween(temp,
                            loadMoreStringDecrypt(""), loadMoreStringDecrypt("")));
                    MapGet.put(loadMoreStringDecrypt(""), CommonUtils.substringBetween(temp,
                            loadMoreStringDecrypt(""), loadMoreStringDecrypt("")));

                    morelistmap.add(MapGet);

                }
                listmap.addAll(morelistmap);

                RecyclerView.Adapter adapter = binding.rv.getAdapter();
                // The range starts at the old size: with 10 items shown and 8 new ones, listmap
                // has 18, so insertion starts at 18 - 8 = 10 for 8 items. requireNonNull throws if
                // no adapter was ever set, and that exception is caught below.
                Objects.requireNonNull(adapter).notifyItemRangeInserted(listmap.size()- morelistmap.size(), morelistmap.size());

            }
        } catch  (JsonSyntaxException | NullPointerException e) {
            // The error is logged and page stays raised.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception error) {
        binding.getRoot().finishLoadMore(false);
        // Undo the increment so the next pull requests the same page again.
        page--;
    }

    });


    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from the given number.
    public static String stringDecrypt(String text, int keySeed) {
        // Every two characters become one byte, the first giving the high nibble and the second
        // the low; an odd trailing character is dropped by the division. Any exception, including
        // empty input where bytes[0] does not exist, is logged and the fallback returned.
        try {
            int length = text.length() / 2;
            char[] chars = text.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            // Key comes from the seed: with 30, 0x1E ^ 0x36 = 0x28, which is 40.
            byte key = (byte) (keySeed ^ 0x36);
            byte value = (byte) (bytes[0] ^ 0x74);
            bytes[0] = value;
            for (int index = 1; index < length; index++) {
                // Each output byte is the previous output XOR the input byte XOR the key, so bytes
                // must be decoded in order from the first.
                value = (byte) (value ^ bytes[index] ^ key);
                bytes[index] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Decodes the strings used when parsing a refreshed page.
    public static String refreshStringDecrypt(String text) {
        try {
            int length = text.length() / 2;
            char[] chars = text.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            // Same scheme as stringDecrypt, with a fixed key of 121 and 0x33 applied to the first
            // byte.
            byte key = (byte) 121;
            byte value = (byte) (bytes[0] ^ 0x33);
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

    // Decodes the strings used when parsing a further page.
    public static String loadMoreStringDecrypt(String text) {
        try {
            int length = text.length() / 2;
            char[] chars = text.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            byte key = (byte) 121;
            // Same as refreshStringDecrypt except the first byte is XORed with 0x58.
            byte value = (byte) (bytes[0] ^ 0x58);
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

    /**
     * Stores the query, then autoRefresh shows the refresh animation and fires onRefresh, so every
     * new query starts from page 1.
     */
    public void refresh(String url){
        string =url;
        binding.srl.autoRefresh();
    }
}
