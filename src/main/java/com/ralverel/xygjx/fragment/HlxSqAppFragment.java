/*
 * Fragment that shows a paged list fetched over HTTP for a query string, with pull-to-refresh and
 * load-more from a SmartRefreshLayout. onInitView wires listeners that call back into reload and
 * loadMore, then triggers a first refresh. A refresh resets the offset ye to 0 and hands the
 * response to HlxSqAppFragment$2, which replaces listmap and the adapter. A load-more raises ye by
 * 20, appends the next page to listmap and notifies the existing adapter. The offset, listmap and
 * string are state shared by these callbacks.
 */
package com.ralverel.xygjx.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentHlxAppBinding;

import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import listeners.LoadMoreDispatcher;
import listeners.RefreshDispatcher;
import app.util.BuyerWelfareHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class HlxSqAppFragment extends BaseFragment<FragmentHlxAppBinding> {
    
    /**
     * Query appended to every request URL; set by the one-argument constructor or refresh, and
     * passed to keep so it can be read back after re-creation.
     */
    private String string;
    /**
     * Rows on screen: replaced by HlxSqAppFragment$2 on refresh, appended to on load more.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Last page received by load more; its size gives the range of inserted rows.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Offset of the last requested page in steps of 20: 0 after a refresh, then 20, 40 and so on,
     * stepped back when a load fails.
     */
    private int ye = 0;

    /**
     * Used when the system re-creates the fragment; string is then filled in onInitView.
     */
    public HlxSqAppFragment() {
    }

    public HlxSqAppFragment(String string) {
        this.string = string;
        keep(string);
    }

    @Override
    public void lazyLoad() {}

    @Override
    public void onInitView(Bundle bundle, FragmentHlxAppBinding binding, FragmentActivity activity) {
        if (string == null) string = kept(); // a page the system made again has it only in its arguments
        // A large view cache keeps bound item views; load more later sets it to the list size.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(new RefreshDispatcher(2, this, binding));
        binding.srl.setOnLoadMoreListener(new LoadMoreDispatcher(1, this, binding));
        // Starting the refresh runs the refresh listener, so the first page is fetched through
        // doReload.
        binding.srl.autoRefresh();
    }

    private void doReload(FragmentHlxAppBinding binding, RefreshLayout smartRefreshLayout) {
        // Resetting the offset makes the next load more ask for offset 20 again.
        ye = 0;
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 108) + string;
        request.build().enqueue(new HlxSqAppFragment$2(this, binding));
    }

    private void doLoadMore(FragmentHlxAppBinding binding, RefreshLayout fragmentBinding) {
        // The offset is raised before the request and lowered in onError, so a retry asks for the
        // same page: after a refresh ye is 0, a load more asks for 20, and a failure returns ye to
        // 0.
        ye += 20;
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 108) + ye + stringDecrypt("", 108) + string;
        request.build().enqueue(new BuyerWelfareHolder(2) {
            @Override
            public void onSuccess(Object o) {
                String body = (String) o;
                binding.getRoot().finishLoadMore(true);
                try {
                    HashMap<String, Object> map = (HashMap<String, Object>) new Gson().fromJson(body, new MapTypeToken().getType());
                    // The page under one key is serialized back to JSON and parsed again with the
                    // list type.
                    morelistmap = (ArrayList<HashMap<String, Object>>) new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt())), new FragmentAction().getType());
                    listmap.addAll(morelistmap);
                    binding.rv.setItemViewCacheSize(listmap.size());
                    // The insert range starts at the old size: with 20 rows shown and 20 received,
                    // listmap grows to 40 and positions 20 to 39 are announced. With no adapter
                    // set, requireNonNull throws, and the catch below logs it.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Decodes the response key of the next page's list
            public static String stringDecrypt() {
                try {
                    // Only the first ten characters are read, as five pairs, so a result that is
                    // returned is five bytes long; the chained XOR uses 0x2e for the first byte
                    // and 49 for the rest.
                    char[] chars = "".toCharArray();
                    byte[] bytes = new byte[5];
                    for (int i = 0; i < 5; i++) {
                        int highByte = "".indexOf(chars[i * 2]) << 4;
                        bytes[i] = (byte) (highByte | "".indexOf(chars[i * 2 + 1]));
                    }
                    byte key = (byte) 49;
                    bytes[0] = (byte) (bytes[0] ^ 0x2e);
                    for (int i = 1; i < 5; i++) {
                        bytes[i] = (byte) (bytes[i] ^ key ^ bytes[i - 1]);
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
                // Undoes the step taken in doLoadMore so the next attempt requests the same
                // offset.
                ye -= 20;
            }
        });
    }

    /**
     * Switches the query and reruns the refresh path, which resets ye and replaces the list and
     * adapter.
     */
    public void refresh(String string) {
        this.string = string;
        binding.srl.autoRefresh();
    }

    /**
     * Static accessors through which HlxSqAppFragment$2 reads and replaces listmap.
     */
    public static ArrayList getListmap(HlxSqAppFragment fragment) {
        return fragment.listmap;
    }

    public static void setListmap(HlxSqAppFragment fragment, ArrayList listmap) {
        fragment.listmap = listmap;
    }

    // Entry points for the refresh and load-more listeners
    public static void reload(HlxSqAppFragment fragment, FragmentHlxAppBinding binding, SmartRefreshLayout layout) {
        // Refresh starts over from offset 0 through doReload.
        fragment.doReload(binding, layout);
    }

    public static void loadMore(HlxSqAppFragment fragment, FragmentHlxAppBinding binding, RefreshLayout layout) {
        fragment.doLoadMore(binding, layout);
    }
    
    /**
     * Same pair-to-byte step as the other helpers. The XOR key for later bytes is startIndex ^
     * 0x1b, so for the 108 passed by callers it is 108 ^ 27 = 119; the first byte uses 0x6c.
     */
    public static String stringDecrypt(String input, int startIndex) {
        try {
            int length = input.length() / 2;
            char[] chars = input.toCharArray();
            //将字符串转换成字节数组
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int highByte = "".indexOf(chars[i * 2]) << 4;
                bytes[i] = (byte) (highByte | "".indexOf(chars[i * 2 + 1]));
            }
            //解密
            byte key = (byte) (startIndex ^ 0x1b);
            bytes[0] = (byte) (bytes[0] ^ 0x6c);
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ key ^ bytes[i - 1]);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
