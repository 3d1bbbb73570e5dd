/*
 * Shows a paged grid of items fetched over HTTP, in one of two layouts chosen by the `is` flag:
 * two columns with WallTwoAdapter when true, three columns with WallOneAdapter when false. A
 * refresh resets the offset `ye` to 0, downloads the first page, unwraps the JSON through two
 * nested map levels into a list and installs a fresh adapter. A refresh starts automatically when
 * the view is set up, or through refresh(String). Load-more adds 30 to `ye`, fetches the next
 * page, appends it to the shared `listmap` and notifies the existing adapter of the inserted
 * range, so a refresh must have set an adapter first. The pull-to-refresh listeners reach the
 * private request methods through the two static entry points.
 */
package com.ralverel.xygjx.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import clicks.ItemClickListener;
import http.HttpRequest;
import app.listener.UiEventDispatcher;
import listeners.IndexedListener;
import app.util.BuyerWelfareHolder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.xygjx.activity.MusicSearchItemClickListener;
import com.ralverel.xygjx.adapter.WallOneAdapter;
import com.ralverel.xygjx.adapter.WallTwoAdapter;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentWallBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class WallFragment extends BaseFragment<FragmentWallBinding> {
    public WallFragment() {
    }

    /**
     * Stores the query text and layout flag in fields and also hands them to keep(...) and the
     * arguments bundle, so onInitView can restore them when the fields are empty.
     */
    public WallFragment(String string, boolean is) {
        this.string = string;
        this.is = is;
        keep(string);
        requireArguments().putBoolean("is", is);
    }

    /**
     * Chooses the request path: true gives the two-column branch, false the three-column one.
     */
    private boolean is;
    /**
     * Text inserted into the middle of every request URL; refresh(String) replaces it.
     */
    private String string;
    /**
     * Reused for both JSON levels: first the whole response, then the nested object from which the
     * list is read.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Backing list for the grid; a refresh replaces it, a load-more appends to it in place.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the page most recently loaded by load-more; its size gives the inserted range.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Offset sent with each request, stepping 30 per page (0, 30, 60 …); a failed load-more steps
     * it back so a retry asks for the same page.
     */
    private int ye = 0;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity activity) {
        if (string == null) { // a page the system made again has it only in its arguments
            string = kept();
            is = requireArguments().getBoolean("is");
        }
        // Keeps up to 9999 item views cached off screen instead of recycling them, so
        // scrolled-away cells are not rebound.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(new MusicSearchItemClickListener(this,binding));
        binding.srl.setOnLoadMoreListener(new IndexedListener(4,this,binding));
        // Fires the refresh listener, which ends in doRefresh and fills the first page.
        binding.srl.autoRefresh();
    }


    /**
     * Left empty because loading is driven by the refresh layout instead.
     */
    @Override
    public void lazyLoad() {
    }

    // Entry point used by the refresh listener
    public static void refreshFromListener(WallFragment fragment, FragmentWallBinding binding, SmartRefreshLayout layout) {
        // Static bridges let the listener classes call the private refresh and load-more methods.
        fragment.doRefresh(binding, layout);
    }

    // Entry point used by the load-more listener
    public static void loadMoreFromListener(WallFragment fragment, FragmentWallBinding binding, RefreshLayout layout) {
        fragment.doLoadMore(binding, layout);
    }

    /**
     * Both branches run the same flow and differ only in the type tokens, adapter, click listener
     * and column count.
     */
    private void doRefresh(FragmentWallBinding binding, RefreshLayout mainbinding) {
        if (is) {
            ye = 0;
            HttpRequest request = new HttpRequest();
            // The URL is three fixed pieces with the query text and the offset placed between
            // them, in that order.
            request.url = stringDecrypt("",72) + string + stringDecrypt("",72) + ye + stringDecrypt("",72);
            request.build().enqueue(new WallFragment$4(WallFragment.this) {
                @Override
                @SuppressLint("SimpleDateFormat")
                public void onSuccess(Object res) {
                    String response = (String) res;
                    // The indicator is stopped as successful before parsing, so a parse failure
                    // still ends the animation.
                    binding.srl.finishRefresh(true);
                    try {
                        // Parsing takes three Gson passes: the response becomes a map, the value
                        // under one key is re-serialised and parsed as a map, and a value inside
                        // that becomes the item list. A missing level surfaces as a null and lands
                        // in the catch below.
                        map = new Gson().fromJson(response, new WallTwoResponseTypeToken().getType());
                        map = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))),new WallTwoDataTypeToken().getType());
                        listmap = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new WallTwoListTypeToken().getType());
                        // Animates the grid change caused by swapping in the new adapter.
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter adapter = new WallTwoAdapter(listmap);
                        adapter.setOnItemClickListener(new UiEventDispatcher(12,this));
                        binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
                        binding.rv.setAdapter(adapter);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // Turns each pair of characters into one byte from their positions in a lookup
                // string, high half first. It then undoes a chained XOR: the first byte is XORed
                // with a fixed constant, and every later byte with the previous result and a key.
                // Any exception is logged and yields an empty string. Each callback carries its
                // own copy with different constants.
                public static String decryptString(String f) {
                    try {
                        int l = f.length() / 2;
                        char[] z = f.toCharArray();
                        byte[] s = new byte[l];
                        for (int i = 0; i < l; i++) {
                            int k = i * 2;
                            int h = "".indexOf(z[k]) << 4;
                            s[i] = (byte) ("".indexOf(z[k + 1]) | h);
                        }
                        byte key = (byte) 110, t1 = (byte) (s[0] ^ 0x56);
                        s[0] = t1;
                        for (int j = 1; j < s.length; j++) {
                            t1 = (byte) (t1 ^ s[j] ^ key);
                            s[j] = t1;
                        }
                        return new String(s, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }

                @Override
                public void onError(Exception e) {
                    // Only stops the indicator; the offset is already 0, so nothing needs rolling
                    // back.
                    binding.srl.finishRefresh(false);
                }
            });
        } else {
            // Same flow as the branch above, but with WallOneAdapter and a three-column grid.
            ye = 0;
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("",72) + string + stringDecrypt("",72) + ye + stringDecrypt("",72);
            request.build().enqueue(new WallFragment$2(WallFragment.this) {
                @Override
                @SuppressLint("SimpleDateFormat")
                public void onSuccess(Object res) {
                    String response = (String) res;
                    binding.srl.finishRefresh(true);
                    try {
                        map = new Gson().fromJson(response, new MapTypeToken4().getType());
                        map = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))),new MapTypeToken17().getType());
                        listmap = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new ListTypeToken11().getType());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter adapter = new WallOneAdapter(listmap);
                        adapter.setOnItemClickListener(new ItemClickListener(8,this));
                        binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
                        binding.rv.setAdapter(adapter);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                public static String decryptString(String f) {
                    try {
                        int l = f.length() / 2;
                        char[] z = f.toCharArray();
                        byte[] s = new byte[l];
                        for (int i = 0; i < l; i++) {
                            int k = i * 2;
                            int h = "".indexOf(z[k]) << 4;
                            s[i] = (byte) ("".indexOf(z[k + 1]) | h);
                        }
                        byte key = (byte) 13, t1 = (byte) (s[0] ^ 0x12);
                        s[0] = t1;
                        for (int j = 1; j < s.length; j++) {
                            t1 = (byte) (t1 ^ s[j] ^ key);
                            s[j] = t1;
                        }
                        return new String(s, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }

                @Override
                public void onError(Exception e) {
                    binding.srl.finishRefresh(false);
                }
            });
        }
    }

    private void doLoadMore(FragmentWallBinding binding, RefreshLayout mainbinding) {
        if (is) {
            // The offset is advanced before building the URL so the request asks for the next 30
            // items.
            ye = ye + 30;
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("",72) + string + stringDecrypt("",72) + ye + stringDecrypt("",72);
            request.build().enqueue(new BuyerWelfareHolder(2) {
                @Override
                public void onSuccess(Object res) {
                    String response = (String) res;
                    binding.srl.finishLoadMore(true);
                    try {
                        map = new Gson().fromJson(response, new MapTypeToken11().getType());
                        map = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))),new WallTwoMoreDataTypeToken().getType());
                        listmap1 = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new ListTypeToken10().getType());
                        // The new page is appended to the existing list and the current adapter is
                        // notified, rather than replaced as on refresh.
                        listmap.addAll(listmap1);
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // Example: with 30 items shown and 30 more loaded, listmap grows to 60 and
                        // positions 30 to 59 are reported as inserted. With no adapter yet,
                        // requireNonNull throws into the catch.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());//刷新
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                public String decryptString(String f) {
                    try {
                        int l = f.length() / 2;
                        char[] z = f.toCharArray();
                        byte[] s = new byte[l];
                        for (int i = 0; i < l; i++) {
                            int k = i * 2;
                            int h = "".indexOf(z[k]) << 4;
                            s[i] = (byte) ("".indexOf(z[k + 1]) | h);
                        }
                        byte key = (byte) 118, t1 = (byte) (s[0] ^ 0x33);
                        s[0] = t1;
                        for (int j = 1; j < s.length; j++) {
                            t1 = (byte) (t1 ^ s[j] ^ key);
                            s[j] = t1;
                        }
                        return new String(s, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }

                @Override
                public void onError(Exception e) {
                    binding.srl.finishLoadMore(false);
                    // Steps the offset back, e.g. from 60 to 30, so the next load-more requests
                    // the same page again.
                    ye = ye - 30;
                }
            });
        } else {
            // Same load-more flow as above, using the three-column branch's type tokens.
            ye = ye + 30;
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("",72) + string + stringDecrypt("",72) + ye + stringDecrypt("",72);
            request.build().enqueue(new BuyerWelfareHolder(2) {
                @Override
                public void onSuccess(Object res) {
                    String response = (String) res;
                    binding.srl.finishLoadMore(true);
                    try {
                        map = new Gson().fromJson(response, new DialogButtonClickListener().getType());
                        map = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))),new MapTypeToken10().getType());
                        listmap1 = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new WallListTypeToken().getType());
                        listmap.addAll(listmap1);
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());//刷新
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                public String decryptString(String f) {
                    try {
                        int l = f.length() / 2;
                        char[] z = f.toCharArray();
                        byte[] s = new byte[l];
                        for (int i = 0; i < l; i++) {
                            int k = i * 2;
                            int h = "".indexOf(z[k]) << 4;
                            s[i] = (byte) ("".indexOf(z[k + 1]) | h);
                        }
                        byte key = (byte) 55, t1 = (byte) (s[0] ^ 0x21);
                        s[0] = t1;
                        for (int j = 1; j < s.length; j++) {
                            t1 = (byte) (t1 ^ s[j] ^ key);
                            s[j] = t1;
                        }
                        return new String(s, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }

                @Override
                public void onError(Exception e) {
                    binding.srl.finishLoadMore(false);
                    ye = ye - 30;
                }
            });
        }
    }


    /**
     * Replaces the query text and triggers a refresh; the layout flag stays as it was.
     */
    public void refresh(String string) {
        this.string = string;
        binding.srl.autoRefresh();
    }
    /**
     * Shared decoder for the URL pieces, using the same pair-to-byte step and chained XOR as the
     * callback copies. The key is p XOR k1, and the first byte is XORed with 4. Example: p = 72
     * and k1 = 74 give key 72 ^ 74 = 2.
     */
    public static String stringDecrypt(String f, int p) {
        try {
            String m = f;
            int l = m.length() / 2;
            char[] z = m.toCharArray();
            byte[] s = new byte[l];
            for (int i = 0; i < l; i++) {
                int k = i * 2;
                int h = "".indexOf(z[k]) << 4;
                byte b = (byte) ("".indexOf(z[k + 1]) | h);
                s[i] = b;
            }
            byte key = (byte) (p ^ k1), t1 = (byte) (s[0] ^ 4);
            s[0] = t1;
            for (int j = 1; j < s.length; j++) {
                byte t2 = s[j];
                byte y = (byte) (t1 ^ t2 ^ key);
                s[j] = y;
                t1 = y;
            }
            return new String(s, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * XORed with the caller's p in stringDecrypt to form the key.
     */
    static final int k1 = 74;
}
