/*
 * Shows a paged list inside a pull-to-refresh layout. At setup it parses the argument JSON into
 * the entries that every request is built from, then starts a refresh. A refresh resets the page
 * to 1 and calls getList, whose callback replaces listmap and installs a new adapter. Each
 * load-more raises the page and calls getMoreList, whose callback appends the new rows to listmap
 * and notifies the adapter. Load-more therefore relies on a refresh having installed the adapter
 * first.
 */
package com.ralverel.xygjx.hide.chiguawang;

import android.os.Bundle;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentXjListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import app.util.CommonUtils;
import app.util.BuyerWelfareHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.google.gson.reflect.TypeToken;

public class CgwOneListFragment extends BaseFragment<FragmentXjListBinding> {

    /**
     * Holds the argument JSON at setup, and is later overwritten by each decrypted response text.
     */
    String data;

    /**
     * Current page number. It starts at 1, is reset by each refresh and is raised before each
     * load-more request.
     */
    int ye = 1;

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Rows from the latest load-more page, kept so their count can give the inserted range.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    // The tab's entries the requests are built from; listmap becomes the shown results.
    private ArrayList<HashMap<String, Object>> category;

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentXjListBinding binding, FragmentActivity context) {

        // 将列表的最大缓存数目设为9999
        binding.rv.setItemViewCacheSize(9999);
        // Without arguments, data stays null.
        if (getArguments() != null)
            data = getArguments().getString(stringDecrypt("", 22));
        listmap = (new Gson()).fromJson(data, new CgwOneListFragment$3().getType());
        // category refers to the same list object. setListmap later swaps the field rather than
        // changing this list, so category keeps the argument entries.
        category = listmap;
        binding.srl.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        // Starts a refresh at once, which calls onRefresh and so loads page 1.
        binding.srl.autoRefresh(0);

    }

    private void onLoadMore(RefreshLayout refreshLayout) {

        // The compound assignment yields the raised value, so the first load-more after a refresh
        // asks for page 2.
        getMoreList(ye += 1);

    }

    private void onRefresh(RefreshLayout refreshLayout) {

        // Resetting here makes the next load-more continue from page 2.
        ye = 1;
        getList(1);

    }

    /**
     * Static accessors through which the response callback class reads and replaces the list
     * fields.
     */
    public static ArrayList getListmap(CgwOneListFragment fragment) {
        return fragment.listmap;
    }

    public static void setListmap(CgwOneListFragment fragment, ArrayList listmap) {
        fragment.listmap = listmap;
    }

    public static void setListmap1(CgwOneListFragment fragment, ArrayList listmap1) {
        fragment.listmap1 = listmap1;
    }

    public static ArrayList getListmap1(CgwOneListFragment fragment) {
        return fragment.listmap1;
    }

    // Decodes a hex string and undoes the chained XOR obfuscation.
    public static String stringDecrypt(String s, int seed) {
        // When the input has fewer than two characters, the byte array is empty, reading bytes[0]
        // throws, and the catch returns an empty string. An odd trailing character is ignored
        // because the length is halved with integer division.
        try {
            int len = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[len];
            for (int j = 0; j < len; j++) {
                int pos = j * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[j] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The key comes from the seed. For seed 22 (0x16), the key is 0x16^0x0B = 0x1D, which
            // is 29.
            byte key = (byte) (seed ^ 0xb);
            byte prev = (byte) (bytes[0] ^ 0x1c);
            bytes[0] = prev;
            // Each byte is XORed with the previous result and the key, so every later byte depends
            // on the one decoded just before it.
            for (int j = 1; j < len; j++) {
                prev = (byte) (prev ^ bytes[j] ^ key);
                bytes[j] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds the page request from the first category entry, the page number pno and fixed values.
     * The call is asynchronous, and its reply is handled by CgwOneListFragment$2.
     */
    private void getList(int pno) {
        HashMap map = new HashMap<>();
        // String.valueOf turns the entry's value into text, while the next put stores its value
        // unchanged.
        map.put(stringDecrypt("", 22), String.valueOf((category).get(0).get(stringDecrypt("", 22))));
        map.put(stringDecrypt("", 22), (category).get(0).get(stringDecrypt("", 22)));
        map.put(stringDecrypt("", 22), stringDecrypt("", 22));
        map.put(stringDecrypt("", 22), pno);
        map.put(stringDecrypt("", 22), 1);
        map.put(stringDecrypt("", 22), 20);
        map.put(stringDecrypt("", 22), stringDecrypt("", 22));
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 22);
        request.addParam(stringDecrypt("", 22), stringDecrypt("", 22));
        request.addParam(stringDecrypt("", 22), stringDecrypt("", 22));
        request.addParam(stringDecrypt("", 22), stringDecrypt("", 22));
        request.addParam(stringDecrypt("", 22), stringDecrypt("", 22));
        request.addParam(stringDecrypt("", 22), stringDecrypt("", 22));
        request.addParam(stringDecrypt("", 22), stringDecrypt("", 22));
        request.addParam(stringDecrypt("", 22), stringDecrypt(
            "", 22));
        // The map is sent as a JSON body. Because it is a HashMap, the key order in that JSON is
        // not fixed.
        request.body = new Gson().toJson(map);
        request.service = MediaType.parse(stringDecrypt("", 22));
        request.build().enqueue(new CgwOneListFragment$2(this));
    }

    /**
     * Builds the same request as getList for page pno, but its callback appends rows instead of
     * replacing the list and adapter.
     */
    private void getMoreList(int pno) {
        HashMap map = new HashMap<>();
        map.put(stringDecrypt("", 22), String.valueOf((category).get(0).get(stringDecrypt("", 22))));
        map.put(stringDecrypt("", 22), (category).get(0).get(stringDecrypt("", 22)));
        map.put(stringDecrypt("", 22), stringDecrypt("", 22));
        map.put(stringDecrypt("", 22), pno);
        map.put(stringDecrypt("", 22), 1);
        map.put(stringDecrypt("", 22), 20);
        map.put(stringDecrypt("", 22), stringDecrypt("", 22));
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 22);
        request.addParam(stringDecrypt("", 22), stringDecrypt("", 22));
        request.addParam(stringDecrypt("", 22), stringDecrypt("", 22));
        request.addParam(stringDecrypt("", 22), stringDecrypt("", 22));
        request.addParam(stringDecrypt("", 22), stringDecrypt("", 22));
        request.addParam(stringDecrypt("", 22), stringDecrypt("", 22));
        request.addParam(stringDecrypt("", 22), stringDecrypt("", 22));
        request.addParam(stringDecrypt("", 22), stringDecrypt(
            "", 22));
        request.body = new Gson().toJson(map);
        request.service = MediaType.parse(stringDecrypt("", 22));
        request.build().enqueue(new BuyerWelfareHolder(2) {

                @Override
                public final void onSuccess(Object o) {
                    String result = (String) o;
                    // The load-more is finished before parsing, so the footer stops even if
                    // decoding fails.
                    binding.srl.finishLoadMore(true);
                    HashMap<String, Object> mapd;

                    try {

                        byte[] keybyte = Base64.decode(stringDecrypt(
                            ""), Base64.DEFAULT),
                            vibyte = Base64.decode(stringDecrypt(
                                ""), Base64.DEFAULT);
                        // Replaces data with the decrypted text of this page.
                        data = CgwActivity.decrypt(CommonUtils.substringBetween(result, stringDecrypt(
                            ""), stringDecrypt(
                            "")), keybyte, vibyte);
                        mapd = (new Gson()).fromJson(data, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        // mapd is reused: it is narrowed from the whole reply to its nested
                        // object, read back through JSON as a HashMap.
                        mapd = new Gson().fromJson(new Gson().toJson(mapd.get(stringDecrypt("")
                                )),
                            new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                        // If the nested value is missing, Gson yields null here, and the addAll
                        // below throws a NullPointerException that the catch handles.
                        listmap1 = new Gson().fromJson(new Gson().toJson(mapd.get(stringDecrypt(
                                    ""))),
                            new TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }.getType());
                        listmap.addAll(listmap1);
                        // The range starts at the old size. For example, 20 existing rows plus 20
                        // new ones gives a size of 40, and a 20-row insert at position 20.
                        binding.rv.getAdapter().notifyItemRangeInserted(listmap.size() -
                            listmap1.size(), listmap1.size());
                    } catch (JsonSyntaxException | NullPointerException e2) {
                        e2.printStackTrace();
                    }

                }

                // Decodes a hex string and undoes the chained XOR obfuscation.
                public static String stringDecrypt(String s) {
                    try {
                        int len = s.length() / 2;
                        char[] chars = s.toCharArray();
                        byte[] bytes = new byte[len];
                        for (int j = 0; j < len; j++) {
                            int pos = j * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[j] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        byte key = (byte) 22;
                        // In this variant the first byte is XORed with 0x26 and the key is fixed
                        // at 22.
                        byte prev = (byte) (bytes[0] ^ 0x26);
                        bytes[0] = prev;
                        for (int j = 1; j < len; j++) {
                            prev = (byte) (prev ^ bytes[j] ^ key);
                            bytes[j] = prev;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public final void onError(Exception e) {
                    // A failed page closes the load-more footer as unsuccessful and leaves the
                    // list unchanged.
                    binding.srl.finishLoadMore(false);
                }
            });
    }

}
