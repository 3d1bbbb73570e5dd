/*
 * Shows a paged list fetched over HTTP for a query that callers pass to refresh, inside a
 * pull-to-refresh layout wrapping a RecyclerView. refresh stores the query and starts the layout's
 * auto refresh, whose listener runs refreshData to fetch page 1, cut each entry of the returned
 * text into a map and install a new PanTwoAdapter. Pulling for more runs loadMoreData, which
 * fetches the next page, parses it the same way and appends it to listmap, the list that adapter
 * holds. URL parts, a header name, markers and map keys all come from the hex-and-XOR decoders.
 */
package com.ralverel.xygjx.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonSyntaxException;
import http.HttpRequest;
import listener.ItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.util.CommonUtils;

import com.ralverel.xygjx.adapter.PanTwoAdapter;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentPanBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class PanTwoFragment extends BaseFragment<FragmentPanBinding> {
    /**
     * Backs the adapter made in refreshData; load-more appends here in place so that adapter sees
     * the new rows after notification.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the latest load-more page; its size gives the count of inserted rows.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Page number sent in the URL: reset to 1 by refresh, raised before each load-more request and
     * lowered again if that request fails.
     */
    private int page = 1;
    /**
     * Query set only by refresh and URL-encoded into every request.
     */
    private String string;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPanBinding binding, FragmentActivity context) {
        binding.rv.setItemViewCacheSize(9999);
        CommonUtils.setTouchFeedback(binding.rv, 10);
        // Both pull gestures route to the loaders below, each getting the same binding so
        // callbacks can end the right indicator.
        binding.srl.setOnRefreshListener(refreshLayout -> refreshData(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreData(binding, refreshLayout));
    }

    // Loads the first page and replaces the list with a new adapter.
    private void refreshData(FragmentPanBinding viewBinding, RefreshLayout fileRefreshLayout) {
        // Resetting here makes a refresh restart from the first page even after several
        // load-mores.
        page = 1;
        HttpRequest httpRequest = new HttpRequest();
        // URL is decoded prefix, page, decoded middle, encoded query and decoded suffix; every
        // part here is decoded with seed 74.
        httpRequest.url = stringDecrypt("", 74) + page + stringDecrypt("", 74) + Uri.encode(string) + stringDecrypt("", 74);
        // Sends the WebView default user agent under the decoded header name.
        httpRequest.addHeader(stringDecrypt("", 74), WebSettings.getDefaultUserAgent(context));
        httpRequest.build().enqueue(new PanTwoFragment$2(PanTwoFragment.this) {
            @Override
            public final void onSuccess(Object result) {
                String string1 = (String) result;
                var binding = viewBinding;
                // The spinner is ended as a success before parsing, so a parse error below still
                // stops it.
                binding.getRoot().finishRefresh(true);
                try {
                    listmap.clear();
                    // Takes the text between two markers, then the part after a third marker, and
                    // splits it into one string per entry.
                    String[] contents = CommonUtils.substringBetween(CommonUtils.substringBetween(string1, decryptString(""), decryptString("")), decryptString(""), "").split(decryptString(""));
                    // split returns an empty array when the text holds only separators; then the
                    // current adapter is left in place.
                    if (contents.length != 0) {
                        for (String content : contents) {
                            HashMap<String, Object> datas = new HashMap();
                            // The value joins a decoded prefix with a cut field; a prefix "p/" and
                            // field "42" would give "p/42".
                            datas.put(decryptString(""), decryptString("") + CommonUtils.substringBetween(content, decryptString(""), decryptString("")));
                            datas.put(decryptString(""), CommonUtils.substringBetween(content, decryptString(""), decryptString("")).replace(decryptString(""), decryptString("")));
                            datas.put(decryptString(""), CommonUtils.substringBetween(content, decryptString(""), decryptString("")));
                            datas.put(decryptString(""), CommonUtils.substringBetween(content, decryptString(""), decryptString("")));
                            listmap.add(datas);
                        }
                        // Animates the list's layout change when the new adapter replaces the old
                        // one.
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        PanTwoAdapter adapter = new PanTwoAdapter(listmap);
                        // The click listener gets the code 11 and this callback object.
                        adapter.setOnItemClickListener(new ItemClickListener(11, this));
                        binding.rv.setAdapter(adapter);
                    }
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Decodes a hex string and undoes the rolling XOR.
            public static String decryptString(String encrypted) {
                try {
                    // Each pair of characters becomes one byte, the first giving the high nibble;
                    // an odd trailing character is ignored.
                    int len = encrypted.length() / 2;
                    final char[] hexToCharArray = encrypted.toCharArray();
                    byte[] decryptedBytes = new byte[len];
                    for (int i = 0; i < len; ++i) {
                        int index = i * 2;
                        int high = "".indexOf(hexToCharArray[index]) << 4;
                        int low = "".indexOf(hexToCharArray[index + 1]);
                        decryptedBytes[i] = (byte) (high | low);
                    }
                    // Decoding is chained: byte 0 is XORed with a fixed constant, and each later
                    // byte with the previous decoded byte and the key, so raw bytes 0x10, 0x20
                    // with constant 0x01 and key 0x02 give 0x11, then 0x11^0x20^0x02 = 0x33.
                    byte key = (byte) 'y';
                    byte decrypted = (byte) (decryptedBytes[0] ^ '9');
                    decryptedBytes[0] = decrypted;
                    for (int i = 1; i < len; ++i) {
                        decrypted = (byte) (decrypted ^ decryptedBytes[i] ^ key);
                        decryptedBytes[i] = decrypted;
                    }
                    return new String(decryptedBytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onError(Exception exception) {
                // Only ends the spinner as failed; page stays at 1.
                viewBinding.getRoot().finishRefresh(false);
            }
        });
    }

    // Loads the next page and appends it to the current list.
    private void loadMoreData(FragmentPanBinding viewBinding, RefreshLayout fileRefreshLayout) {
        // Raised before building the URL so the request names the next page.
        page++;
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = stringDecrypt("", 74) + page + stringDecrypt("", 74) + Uri.encode(string) + stringDecrypt("", 74);
        httpRequest.addHeader(stringDecrypt("", 74), WebSettings.getDefaultUserAgent(context));
        httpRequest.build().enqueue(new app.util.BuyerWelfareHolder(2) {
            @Override
            public final void onSuccess(Object result) {
                String string1 = (String) result;
                var binding = viewBinding;
                // Like refresh, the indicator is ended as a success before any parsing.
                binding.getRoot().finishLoadMore(true);
                try {
                    // Cleared so it holds only this page's rows for the count below.
                    morelistmap.clear();
                    String[] contents = CommonUtils.substringBetween(CommonUtils.substringBetween(string1, decryptString(""), decryptString("")), decryptString(""), "").split(decryptString(""));
                    if (contents.length != 0) {
                        for (String content : contents) {
                            HashMap<String, Object> datas = new HashMap();
                            datas.put(decryptString(""), decryptString("") + CommonUtils.substringBetween(content, decryptString(""), decryptString("")));
                            datas.put(decryptString(""), CommonUtils.substringBetween(content, decryptString(""), decryptString("")).replace(decryptString(""), decryptString("")));
                            datas.put(decryptString(""), CommonUtils.substringBetween(content, decryptString(""), decryptString("")));
                            datas.put(decryptString(""), CommonUtils.substringBetween(content, decryptString(""), decryptString("")));
                            morelistmap.add(datas);
                        }
                        listmap.addAll(morelistmap);
                        // Insert start is the old size: with 20 rows and 10 new ones, listmap
                        // holds 30 and rows 20 to 29 are announced; if no adapter exists yet,
                        // requireNonNull throws and the catch logs it.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                    }
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Decodes a hex string and undoes the rolling XOR.
            public static String decryptString(String encrypted) {
                try {
                    int len = encrypted.length() / 2;
                    final char[] hexToCharArray = encrypted.toCharArray();
                    byte[] decryptedBytes = new byte[len];
                    for (int i = 0; i < len; ++i) {
                        int index = i * 2;
                        int high = "".indexOf(hexToCharArray[index]) << 4;
                        int low = "".indexOf(hexToCharArray[index + 1]);
                        decryptedBytes[i] = (byte) (high | low);
                    }
                    // Same chained scheme as the refresh callback's decoder, with different
                    // constants.
                    byte key = (byte) 'N';
                    byte decrypted = (byte) (decryptedBytes[0] ^ 'P');
                    decryptedBytes[0] = decrypted;
                    for (int i = 1; i < len; ++i) {
                        decrypted = (byte) (decrypted ^ decryptedBytes[i] ^ key);
                        decryptedBytes[i] = decrypted;
                    }
                    return new String(decryptedBytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onError(Exception exception) {
                viewBinding.getRoot().finishLoadMore(false);
                // Rolling the page back makes the next load-more request the same page again.
                page--;
            }
        });
    }

    // Decodes a hex string and undoes the rolling XOR keyed by the given seed.
    public static String stringDecrypt(String encrypted, int seed) {
        try {
            int len = encrypted.length() / 2;
            final char[] hexToCharArray = encrypted.toCharArray();
            byte[] decryptedBytes = new byte[len];
            for (int i = 0; i < len; ++i) {
                int index = i * 2;
                int high = "".indexOf(hexToCharArray[index]) << 4;
                int low = "".indexOf(hexToCharArray[index + 1]);
                decryptedBytes[i] = (byte) (high | low);
            }
            byte key = (byte) (seed ^ 0x3c);
            byte decrypted = (byte) (decryptedBytes[0] ^ 0x46);
            decryptedBytes[0] = decrypted;
            for (int i = 1; i < len; ++i) {
                decrypted = (byte) (decrypted ^ decryptedBytes[i] ^ key);
                decryptedBytes[i] = decrypted;
            }
            // Failures, including an empty input that leaves no byte 0, are logged and yield an
            // empty string.
            return new String(decryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Nothing loads lazily; data arrives only after refresh is called.
     */
    @Override
    public void lazyLoad() {
    }

    /**
     * Must run after onInitView so binding exists; autoRefresh fires the refresh listener, which
     * reads the query stored just before.
     */
    public void refresh(String iD) {
        this.string = iD;
        binding.srl.autoRefresh();
    }
}
