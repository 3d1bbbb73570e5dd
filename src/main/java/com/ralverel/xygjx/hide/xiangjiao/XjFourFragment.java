/*
 * Shows a paged list in a RecyclerView under a pull-to-refresh layout, with a three-button toggle
 * choosing the keyword sent to the server. A refresh can come from lazyLoad, from the toggle or
 * from the user; it resets ye to 1, and getList replaces listmap and the adapter. A load-more
 * increments ye, and getMoreList appends to listmap and notifies the existing adapter. Both
 * requests parse a nested JSON object down to a list of maps, and tapping a row opens
 * XjVideoListActivity with two values from that row.
 */
package com.ralverel.xygjx.hide.xiangjiao;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentXjFourBinding;

import app.util.BuyerWelfareHolder;
import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class XjFourFragment extends BaseFragment<FragmentXjFourBinding>{
    /**
     * ye is the current page number: 1 after a refresh, 3 after a refresh followed by two
     * load-mores.
     */
    int ye = 1;
    /**
     * Holds the keyword in use, and both request methods read it when they build the URL.
     */
    String string = stringDecrypt("", 58);
    @Override
    public void lazyLoad() {
        // A delay of 0 starts the refresh animation at once, which fires refreshList and so the
        // first page request.
        binding.srl.autoRefresh(0);
    }
    private void refreshList(RefreshLayout srl) {
        loadFirstPage(srl);
    }
    private void loadMore(RefreshLayout srl) {
        loadNextPage(srl);
    }
    /**
     * getList replaces this list with a fresh one and getMoreList appends to it, and the click
     * handler reads rows from it by position.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the latest load-more page, so its size gives the range of inserted rows.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    @Override
    public void onInitView(Bundle _savedInstanceState, FragmentXjFourBinding binding, FragmentActivity activity) {
        // A very large view cache keeps nearly every created item view alive instead of recycling
        // it.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(this::refreshList);
        binding.srl.setOnLoadMoreListener(this::loadMore);
        // Only a checked event changes the keyword, but autoRefresh below runs for every event,
        // checked or not.
        binding.toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            if(checkedId==R.id.b1&&isChecked) {
                string = stringDecrypt("", 58);
            }
            if(checkedId==R.id.b2&&isChecked) {
                string = stringDecrypt("", 58);
            }
            if(checkedId==R.id.b3&&isChecked) {
                string = stringDecrypt("", 58);
            }
            binding.srl.autoRefresh(0);
        });
    }

    private void loadFirstPage(RefreshLayout srl){
        // Resetting here makes the next load-more ask for page 2 rather than continue from the old
        // count.
        ye=1;
        getList(string,1);
    }
    private void loadNextPage(RefreshLayout srl) {
        // Incremented before the request, so page 1 is followed by a request for page 2.
        ye+=1;
        getMoreList(string,ye);
    }
    private void getList(String keyword,int page){
        {        final HttpRequest _request = new HttpRequest();
            // Three decoded fragments surround keyword and page, and the URL ends with
            // System.currentTimeMillis(), so every request gets a distinct URL.
            _request.url = stringDecrypt("", 58)+keyword+stringDecrypt("", 58)+page+stringDecrypt("", 58)+System.currentTimeMillis();
            _request.build().enqueue(new BuyerWelfareHolder(2) {
                @Override
                public final void onSuccess(Object response) {
                    final String _responseBody = (String) response;
                    // The spinner is stopped before parsing, so it ends even if parsing then
                    // throws.
                    binding.srl.finishRefresh(true);
                    // Animates the layout changes made to the root's view tree, including the
                    // content of the new adapter.
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                    HashMap<String, Object> _map = new Gson().fromJson(_responseBody, new TypeToken<HashMap<String, Object>>(){}.getType());
                    // The inner object is re-serialised with toJson and parsed again, which turns
                    // Gson's untyped value into a typed HashMap; the next line does the same for
                    // the list.
                    HashMap<String, Object> _map2 = new Gson().fromJson(new Gson().toJson(_map.get(decryptString(""))), new TypeToken<HashMap<String, Object>>(){}.getType());
                    listmap = new Gson().fromJson(new Gson().toJson(_map2.get(decryptString(""))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                    // A new adapter is made on each refresh; getMoreList notifies whichever
                    // adapter is set, and requireNonNull throws there if no refresh has succeeded
                    // yet.
                    BaseAdapter listAdapter = new XjOneListAdapter(listmap);
                    listAdapter.setOnItemClickListener((holder, position, view) -> {
                        Intent intent1 = new Intent(getActivity(), XjVideoListActivity.class);
                        // Both extras come from the tapped row by decoded keys, and a missing key
                        // makes get return null so toString throws.
                        intent1.putExtra(XjListActivity.stringDecrypt("", 56), listmap.get(position).get(decryptString("")).toString());
                        intent1.putExtra(XjListActivity.stringDecrypt("", 56), listmap.get(position).get(decryptString("")).toString());
                        startActivity(intent1);
                    });
                    binding.rv.setAdapter(listAdapter);
                }

                @Override
                public final void onError(Exception e) {
                    // On failure only the refresh ends; listmap and the adapter stay as they were.
                    binding.srl.finishRefresh(false);
                }

                // Decodes an obfuscated hex string (chained XOR)
                public static String decryptString(String hexString) {
                    // Each pair of characters becomes one byte from their positions in the
                    // alphabet string (high nibble, then low), so 2n characters give n bytes and
                    // an odd last character is dropped.
                    try {
                        int len = hexString.length() / 2;
                        char[] chars = hexString.toCharArray();
                        byte[] data = new byte[len];
                        for (int i = 0; i < len; i++) {
                            data[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
                        }
                        // Byte 0 is XORed with 18, and each later byte with the already decoded
                        // byte before it and 23, so byte 1 becomes raw1 ^ byte0 ^ 23.
                        byte key = 23;
                        data[0] = (byte) (data[0] ^ 18);
                        for (int i = 1; i < len; i++) {
                            data[i] = (byte) (data[i] ^ data[i - 1] ^ key);
                        }
                        // Anything thrown in the try, such as data[0] being out of range for input
                        // shorter than two characters, is printed and turns into an empty return
                        // value.
                        return new String(data, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
        }
    }
    private void getMoreList(String keyword,int page){
        {        final HttpRequest _request = new HttpRequest();
            _request.url = stringDecrypt("", 58)+keyword+stringDecrypt("", 58)+page+stringDecrypt("", 58)+System.currentTimeMillis();
            _request.build().enqueue(new BuyerWelfareHolder(2) {
                @Override
                public final void onSuccess(Object response) {
                    final String _responseBody = (String) response;
                    // Closes the load-more footer before parsing, so it ends even if parsing
                    // throws.
                    binding.srl.finishLoadMore(true);
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                    HashMap<String, Object> _map = new Gson().fromJson(_responseBody, new TypeToken<HashMap<String, Object>>(){}.getType());
                    HashMap<String, Object> _map2 = new Gson().fromJson(new Gson().toJson(_map.get(decryptString(""))), new TypeToken<HashMap<String, Object>>(){}.getType());
                    listmap1 = new Gson().fromJson(new Gson().toJson(_map2.get(decryptString(""))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                    // Earlier rows keep their positions and the insert starts at the old size: 20
                    // rows plus 10 new gives notifyItemRangeInserted(20, 10).
                    listmap.addAll(listmap1);
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(),listmap1.size());
                }

                @Override
                public final void onError(Exception e) {
                    // On failure only the footer is closed and the list is unchanged.
                    binding.srl.finishLoadMore(false);
                }

                // Decodes an obfuscated hex string (chained XOR)
                public static String decryptString(String hexString) {
                    try {
                        int len = hexString.length() / 2;
                        char[] chars = hexString.toCharArray();
                        byte[] data = new byte[len];
                        for (int i = 0; i < len; i++) {
                            data[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
                        }
                        // Key 84 and seed 103 differ from the refresh callback's 23 and 18, so the
                        // same input decodes differently in each.
                        byte key = 84;
                        data[0] = (byte) (data[0] ^ 103);
                        for (int i = 1; i < len; i++) {
                            data[i] = (byte) (data[i] ^ data[i - 1] ^ key);
                        }
                        return new String(data, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
        }
    }
    // Decodes an obfuscated hex string; the key is derived from u
    public static String stringDecrypt(String hexString, int u) {
        try {
            int len = hexString.length() / 2;
            char[] chars = hexString.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                data[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
            }
            // The key depends on u: for the 58 used in this class it is 58 ^ 80 = 106, while byte
            // 0 is always XORed with 17.
            byte key = (byte) (u ^ 80);
            data[0] = (byte) (data[0] ^ 17);
            for (int i = 1; i < len; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ key);
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
