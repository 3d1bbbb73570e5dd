/*
 * Shows a paged list of row maps in a RecyclerView inside a pull-to-refresh layout, and fetches
 * each page over HTTP from a URL built from the fragment arguments. onInitView reads the base url
 * and the query string, wires the refresh and load-more listeners, and starts an automatic
 * refresh. A refresh resets the page counter ye to 1 and passes the response to
 * MovieRefreshCallback, which replaces listmap through setListmap and installs a new adapter.
 * Load-more increments ye, appends the parsed page to listmap and notifies the current adapter. If
 * it fails, it rolls ye back.
 */
package com.ralverel.xygjx.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentMovieBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import app.util.BuyerWelfareHolder;

public class MovieFragment extends BaseFragment<FragmentMovieBinding> {
    /**
     * Refresh replaces this list through setListmap, and load-more appends to whichever list is
     * current.
     */
    private ArrayList<HashMap<String,Object>> listmap=new ArrayList<>();
    private String url,string;
    private ArrayList<HashMap<String,Object>> morelistmap =new ArrayList<>();
    /**
     * Page number, starting at 1. Example: after a refresh and two successful load-mores it is 3.
     * If the next load fails it goes to 4, then back to 3, so the retry asks for the same page.
     */
    private int ye=1;

    private void initRefreshListener(final FragmentMovieBinding binding, RefreshLayout layout) {
        // Every refresh starts again from the first page, whatever was loaded before.
        ye=1;
        HttpRequest request = new HttpRequest();
        // The URL is the base url, a piece from stringDecrypt, the query string, another piece,
        // then the page number.
        request.url = url + stringDecrypt("", 118) + string + stringDecrypt("", 118) + ye;
        request.build().enqueue(new MovieRefreshCallback(this, binding));
    }

    private void initLoadMoreListener(FragmentMovieBinding binding, RefreshLayout layout) {
        // The counter is raised before the URL is built so the request asks for the next page.
        // onError undoes this.
        ye++;
        String pageUrl = url + stringDecrypt("", 118) + string + stringDecrypt("", 118) + ye;
        HttpRequest request = new HttpRequest();
        request.url = pageUrl;
        // Only load-more sends this header, and its value is the WebView default user agent for
        // this context.
        request.addHeader(stringDecrypt("", 118), WebSettings.getDefaultUserAgent(context));
        request.build().enqueue(new BuyerWelfareHolder(2) {
            @Override
            public void onSuccess(Object result) {
                // The spinner is stopped before parsing, so a bad body still ends it but adds no
                // rows.
                binding.getRoot().finishLoadMore(true);
                String responseStr = (String) result;
                try {
                    morelistmap.clear();
                    HashMap<String, Object> map=new Gson().fromJson(responseStr, new MovieLoadMoreMapType().getType());
                    // The entry under decryptText() is serialized back to JSON and parsed again as
                    // a typed list of maps. If the entry is missing, the list comes back null,
                    // addAll throws NullPointerException, and the catch below handles it.
                    morelistmap= new Gson().fromJson(new Gson().toJson(map.get(decryptText())),new MovieLoadMoreListType().getType());
                    listmap.addAll(morelistmap);
                    // Only the new tail is announced, starting at the old size. Example: 20 rows
                    // plus a page of 10 gives notifyItemRangeInserted(20, 10). With no adapter
                    // set, requireNonNull throws, which is caught, and the rows stay in listmap
                    // unannounced.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size()-morelistmap.size(),morelistmap.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Uses the same pair-to-byte and chained XOR scheme as stringDecrypt, but over exactly
            // 4 bytes, so it reads 8 characters. The first byte uses 0x68 and the key is 103.
            public static String decryptText() {
                try {
                    char[] chs = "".toCharArray();
                    byte[] bys = new byte[4];
                    for (int i = 0; i < bys.length; i++) {
                        bys[i] = (byte) (("" .indexOf(chs[i << 1])) << 4 | ("" .indexOf(chs[(i << 1) + 1])));
                    }
                    byte key = (byte) 103;
                    byte temp = (byte) (bys[0] ^ 0x68);
                    bys[0] = temp;
                    for (int i = 1; i < bys.length; i++) {
                        byte be = (byte)(temp^bys[i]);
                        temp = (byte) (be ^ key);
                        bys[i] = temp;
                    }
                    return new String(bys, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void onError(Exception err) {
                binding.getRoot().finishLoadMore(false);
                // Undoes the increment so the next load-more retries the same page.
                ye--;
            }
        });
    }

    /**
     * Each pair of characters becomes one byte, with the high and low nibbles taken from the two
     * characters' positions in a lookup string. An odd last character is dropped because the
     * length is halved. The first byte is XORed with 0x56, and each later byte with the previous
     * output byte and then with max^0x54. Any exception is printed and the method returns an empty
     * string.
     */
    public static String stringDecrypt(String str, int max) {
        try {
            byte[] bys = new byte[str.length() / 2];
            char[] chs = str.toCharArray();
            for (int i = 0; i < bys.length; i++) {
                bys[i] = (byte) (("" .indexOf(chs[i << 1])) << 4 | ("" .indexOf(chs[(i << 1) + 1])));
            }
            byte maxByte = (byte)(max^0x54);
            byte temp = (byte) (bys[0] ^ 0x56);
            bys[0] = temp;
            for (int i = 1; i < bys.length; i++) {
                byte be = (byte)(temp^bys[i]);
                temp = (byte) (be ^ maxByte);
                bys[i] = temp;
            }
            return new String(bys, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Static accessors let MovieRefreshCallback read and replace the private list.
     */
    public static ArrayList<HashMap<String, Object>> getListmap(MovieFragment fragment) {
        return fragment.listmap;
    }

    public static void setListmap(MovieFragment fragment, ArrayList<HashMap<String, Object>> listmap) {
        fragment.listmap = listmap;
    }

    public MovieFragment() {
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMovieBinding binding, FragmentActivity activity) {
        // Keeps up to 9999 off-screen item views cached instead of rebinding them.
        binding.rv.setItemViewCacheSize(9999);
        // Without arguments, url and string stay null, and the concatenation puts "null" into the
        // request URL.
        if (getArguments() != null) {
            url = getArguments().getString(stringDecrypt("", 118));
            string = getArguments().getString(stringDecrypt("", 118));
        }
        binding.srl.setOnRefreshListener(layout -> initRefreshListener(binding, layout));
        binding.srl.setOnLoadMoreListener(layout -> initLoadMoreListener(binding, layout));
        // Triggers the refresh listener, which requests the first page.
        binding.srl.autoRefresh();
    }

    /**
     * Swaps the query string and reloads from page 1 through the refresh listener.
     */
    public void refresh(String string) {
        this.string = string;
        binding.srl.autoRefresh();
    }
}
