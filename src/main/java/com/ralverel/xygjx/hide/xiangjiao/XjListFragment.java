/*
 * Shows a paged list of items for one category id taken from the fragment arguments.
 * Pull-to-refresh sets the page counter to 1 and replaces the whole list with the response.
 * Load-more first increments the counter, then appends the new page and reports only the inserted
 * rows to the RecyclerView. Each request URL is built from decoded pieces, the id, the page number
 * and the current time in milliseconds. Both callbacks use Gson to take two nested keys off the
 * JSON response and reach an array of item maps.
 */
package com.ralverel.xygjx.hide.xiangjiao;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentXjListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.util.BuyerWelfareHolder;
import http.HttpRequest;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class XjListFragment extends BaseFragment<FragmentXjListBinding> {
    /**
     * Page counter for requests: reset to 1 by refreshList and incremented by loadMoreList before
     * each getMoreList call.
     */
    int ye = 1;
    /**
     * Category id read from the arguments in onInitView; it stays empty when no arguments are set,
     * and it is placed into every request URL.
     */
    String id = "";
    /**
     * Rows currently bound to the list; each refresh swaps in a new list, and each load-more adds
     * its page to the end of this one.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the most recent load-more page; its size gives the count of rows to insert and
     * their start position.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    /**
     * Each pair of characters becomes one byte: the first character's position in the lookup
     * string gives the high four bits and the second gives the low four. An odd trailing character
     * is ignored because len is length / 2.
     */
    public static String stringDecrypt(String str, int k) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int highBits = "".indexOf(chars[2 * i]) << 4;
                int lowBits = "".indexOf(chars[2 * i + 1]);
                bytes[i] = (byte) (highBits | lowBits);
            }
            // The first byte is unmasked with its own constant. Each later byte is XORed with the
            // byte before it, already decoded, and with a key derived from k, so decoding must run
            // left to right.
            byte xorKey = (byte) (k ^ 0x39);
            bytes[0] = (byte) (bytes[0] ^ 0x7b);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ xorKey);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
/**
 * Loads one page and replaces the shown list with it; only refreshList calls it, always with page
 * 1.
 */
private void getList(int page) {
        
            HttpRequest request = new HttpRequest();
            // The trailing currentTimeMillis makes each request URL differ, even when id and page
            // repeat.
            request.url = stringDecrypt("", 97) + id + stringDecrypt("", 97) + page + stringDecrypt("", 97) + System.currentTimeMillis();
            request.build().enqueue(new XjListFragment$2(XjListFragment.this) {
                @Override
                public void onSuccess(Object response) {
                    String data = (String) response;
                    // The refresh indicator is stopped before parsing, so a parse exception after
                    // this point still leaves the spinner closed.
                    binding.srl.finishRefresh(true);
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                    // Gson yields nested values as generic objects, so each level is turned back
                    // into JSON and parsed again with the next target type. If a key is missing,
                    // get returns null, Gson turns "null" back into null, and the next lookup
                    // throws.
                    HashMap<String, Object> maps = new Gson().fromJson(data, new FragmentAction().getType());
                    String results = new Gson().toJson(maps.get(decryptText("")));
                    HashMap<String, Object> allResultsMap = new Gson().fromJson(results, new ListMapType().getType());
                    setListmap(new Gson().fromJson(new Gson().toJson(allResultsMap.get(decryptText(""))), new IntArgCommand().getType()));
                    // A new adapter is built on every refresh, so rows from earlier load-more
                    // calls are dropped.
                    BaseAdapter adapter = new XjOneListAdapter(getListmap());
                    adapter.setOnItemClickListener(new com.google.android.material.search.ListItemDispatcher(10, this));
                    binding.rv.setAdapter(adapter);
                }

                // Same decoding scheme as stringDecrypt, but with fixed constants of its own.
                public static String decryptText(String str) {
                    try {
                        int len = str.length() / 2;
                        char[] chars = str.toCharArray();
                        byte[] bytes = new byte[len];
                        for (int i = 0; i < len; i++) {
                            int highBits = "".indexOf(chars[2 * i]) << 4;
                            int lowBits = "".indexOf(chars[2 * i + 1]);
                            bytes[i] = (byte) (highBits | lowBits);
                        }
                        byte xorKey = (byte) 83;
                        bytes[0] = (byte) (bytes[0] ^ 0x14);
                        for (int i = 1; i < len; i++) {
                            bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ xorKey);
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onError(Exception exception) {
                    // A failed refresh only stops the indicator with a failure flag; the current
                    // list and adapter stay as they were.
                    binding.srl.finishRefresh(false);
                }
            });
        }

        /**
         * Appends the next page to the existing list; it depends on getList having already set an
         * adapter on binding.rv, or requireNonNull throws.
         */
        private void getMoreList(int page) {
            
                HttpRequest request = new HttpRequest();
                request.url = stringDecrypt("", 97) + id + stringDecrypt("", 97) + page + stringDecrypt("", 97) + System.currentTimeMillis();
                request.build().enqueue(new BuyerWelfareHolder(2) {
                    @Override
                    public void onSuccess(Object response) {
                        String data = (String) response;
                        // Load-more is finished before parsing for the same reason as the refresh
                        // path.
                        binding.srl.finishLoadMore(true);
                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                        HashMap<String, Object> maps = new Gson().fromJson(data, new ObjectArgCommand().getType());
                        String results = new Gson().toJson(maps.get(decryptText("")));
                        HashMap<String, Object> allResultsMap = new Gson().fromJson(results, new MoreListMapType().getType());
                        setListmap1(new Gson().fromJson(new Gson().toJson(allResultsMap.get(decryptText(""))), new MoreListItemsType().getType()));
                        // The start position is the list size before the append. For example, 20
                        // shown rows plus a page of 10 give a size of 30, so the insert starts at
                        // 30 - 10 = 20 with a count of 10.
                        getListmap().addAll(getListmap1());
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(getListmap().size() - getListmap1().size(), getListmap1().size());
                    }

                    public static String decryptText(String str) {
                        try {
                            int len = str.length() / 2;
                            char[] chars = str.toCharArray();
                            byte[] bytes = new byte[len];
                            for (int i = 0; i < len; i++) {
                                int highBits = "".indexOf(chars[2 * i]) << 4;
                                int lowBits = "".indexOf(chars[2 * i + 1]);
                                bytes[i] = (byte) (highBits | lowBits);
                            }
                            // Constants differ from both other decoders, so a string encoded for
                            // one of them cannot be read by another.
                            byte xorKey = (byte) 15;
                            bytes[0] = (byte) (bytes[0] ^ 0xe);
                            for (int i = 1; i < len; i++) {
                                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ xorKey);
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        // On failure only the load-more indicator is closed; listmap is left
                        // untouched.
                        binding.srl.finishLoadMore(false);
                    }
                });
            }

            /**
             * Reloads the list from page 1; the refreshLayout argument is only there to match the
             * listener signature.
             */
            private void refreshList(RefreshLayout refreshLayout) {
                ye = 1;
                getList(ye);
            }

            private void loadMoreList(RefreshLayout refreshLayout) {
                ye++;
                getMoreList(ye);
            }
        
    private ArrayList<HashMap<String, Object>> getListmap() {
        return listmap;
    }

    private void setListmap(ArrayList<HashMap<String, Object>> listmap) {
        this.listmap = listmap;
    }

    private ArrayList<HashMap<String, Object>> getListmap1() {
        return listmap1;
    }

    private void setListmap1(ArrayList<HashMap<String, Object>> listmap1) {
        this.listmap1 = listmap1;
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentXjListBinding binding, FragmentActivity mActivity) {
        // A cache of 9999 keeps nearly every row's view alive instead of recycling it once it
        // scrolls off screen.
        binding.rv.setItemViewCacheSize(9999);
        if (getArguments() != null) {
            id = getArguments().getString(stringDecrypt("", 97));
        }
        binding.srl.setOnRefreshListener(this::refreshList);
        binding.srl.setOnLoadMoreListener(this::loadMoreList);
        // autoRefresh with no delay fires the refresh listener set just above, so the first page
        // loads during view setup rather than in lazyLoad.
        binding.srl.autoRefresh(0);
    }
}
