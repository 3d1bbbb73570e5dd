/*
 * Shows a pull-to-refresh, paged list of items fetched over HTTP for the string passed at
 * construction. Refresh resets the page counter to 1, parses the whole response and installs a new
 * adapter. Load-more raises the counter, parses the next page into a separate list and appends it
 * to the adapter's backing list. Each response is split into pieces, and every piece becomes a map
 * of four derived values. URL parts, keys and separators come from three hex-and-XOR decoders at
 * run time.
 */
package com.ralverel.xygjx.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.callbacks.OnLoadMoreListener;
import app.callbacks.OnRefreshListener;
import app.listener.OnItemClickListener;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.xygjx.adapter.AvatarAdapter;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentAvatarBinding;

import http.HttpRequest;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class AvatarFragment extends BaseFragment<FragmentAvatarBinding> {
    /**
     * Value spliced between URL parts in both requests; restored in onInitView when the
     * no-argument constructor was used.
     */
    private String str;
    /**
     * Backing list of the adapter built in onRefresh; load-more appends to this same list, so the
     * adapter sees new pages without being replaced.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the latest load-more page, so its size gives the count of rows just appended.
     */
    private ArrayList<HashMap<String, Object>> listmapa = new ArrayList<>();
    /**
     * Raw response pieces of the latest request; the reference is replaced on each success, not
     * reused.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Page counter: 0 until the first refresh, set to 1 by refresh and increased by each
     * load-more, so the first load-more asks for page 2.
     */
    private int ye = 0;

    /**
     * Kept for the system to recreate the fragment; str is then null until onInitView recovers it.
     */
    public AvatarFragment() {
    }

    public AvatarFragment(String str) {
        this.str = str;
        keep(str);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAvatarBinding binding, FragmentActivity activity) {
        if (str == null) str = kept(); // a page the system made again has it only in its arguments
        // Lets the RecyclerView keep up to 9999 off-screen item views cached instead of rebinding
        // them while scrolling.
        binding.rv.setItemViewCacheSize(9999);
        CommonUtils.setTouchFeedback(binding.rv, 10);
        binding.srl.setOnRefreshListener(new OnRefreshListener(5, this, binding));
        binding.srl.setOnLoadMoreListener(new OnLoadMoreListener(3, this, binding));
        // Starts the first fetch through the refresh listener, which is why lazyLoad below does
        // nothing.
        binding.srl.autoRefresh();
    }

    @Override
    public void lazyLoad() {
    }

    private void onRefresh(FragmentAvatarBinding avatarBinding, RefreshLayout layout) {
        // Called only for its side effect: it throws IllegalStateException when the fragment is
        // not attached, stopping the request.
        requireContext();
        // When this check is true, no request is sent and the page counter is left unchanged.
        if (CommonUtils.isSpecialInterfaceUp()) {
            return;
        }
        ye = 1;
        http.HttpRequest request = new http.HttpRequest();
        request.url = stringDecrypt("", 109) + str + stringDecrypt("", 109);
        request.build().enqueue(new AvatarFragment$2(AvatarFragment.this) {
            @Override
            public final void onSuccess(Object response) {
                String responseStr = (String) response;
                var fragment = AvatarFragment.this;
                var binding = avatarBinding;
                // Finished before parsing, so the refresh indicator stops even if parsing below
                // throws.
                binding.srl.finishRefresh(true);
                try {
                    // Clears the old lists; list is then replaced outright by setList, while
                    // listmap is refilled in place.
                    AvatarFragment.getList(fragment).clear();
                    AvatarFragment.getListmap(fragment).clear();
                    // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList
                    // before being stored.
                    List<String> responseList = Arrays.asList(CommonUtils.replace(responseStr, decodeString(""), decodeString("")).split(decodeString("")));
                    AvatarFragment.setList(fragment, new ArrayList<>(responseList));
                    for (int i = 0; i < AvatarFragment.getList(fragment).size(); i++) {
                        HashMap<String, Object> avatarItem = new HashMap<>();
                        // Four entries per piece, each value a different replacement on the same
                        // piece; one is trimmed and two get a decoded prefix.
                        avatarItem.put(decodeString(""), decodeString("") + CommonUtils.replace((String) AvatarFragment.getList(fragment).get(i), decodeString(""), decodeString("")));
                        avatarItem.put(decodeString(""), CommonUtils.replace((String) AvatarFragment.getList(fragment).get(i), decodeString(""), decodeString("")));
                        avatarItem.put(decodeString(""), CommonUtils.replace((String) AvatarFragment.getList(fragment).get(i), decodeString(""), decodeString("")).trim());
                        avatarItem.put(decodeString(""), decodeString("") + CommonUtils.replace((String) AvatarFragment.getList(fragment).get(i), decodeString(""), decodeString("")));
                        AvatarFragment.getListmap(fragment).add(avatarItem);
                    }
                    AvatarAdapter adapter = new AvatarAdapter(AvatarFragment.getListmap(fragment));
                    // Inside this callback, this is the callback object, not the fragment.
                    adapter.setOnItemClickListener(new OnItemClickListener(8, this));
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                    binding.rv.setAdapter(adapter);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            // Decodes a hex string whose bytes are XOR-chained with a fixed key.
            public static String decodeString(String str) {
                try {
                    int len = str.length() / 2;
                    char[] bytesHex = str.toCharArray();
                    byte[] bytesData = new byte[len];
                    for (int j = 0; j < len; j++) {
                        // Each pair of characters is looked up in an alphabet string to give the
                        // high and low nibble of one byte; an odd final character is ignored.
                        int n = "".indexOf(bytesHex[j * 2]) << 4;
                        n |= "".indexOf(bytesHex[j * 2 + 1]);
                        bytesData[j] = (byte) n;
                    }
                    byte mod_byte = (byte) 18;
                    bytesData[0] = (byte) (bytesData[0] ^ 0x27);
                    for (int i = 1; i < len; i++) {
                        // The chain uses the previous byte after it was decoded, so bytes must be
                        // decoded strictly left to right.
                        bytesData[i] = (byte) (bytesData[i] ^ bytesData[i - 1] ^ mod_byte);
                    }
                    return new String(bytesData, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onError(Exception exception) {
                avatarBinding.srl.finishRefresh(false);
            }
        });
    }

    private void onLoadMore(FragmentAvatarBinding avatarBinding, RefreshLayout layout) {
        requireContext();
        if (CommonUtils.isSpecialInterfaceUp()) {
            return;
        }
        ye++;
        HttpRequest request = new HttpRequest();
        // With ye at 2 after the first load-more, the page number 2 is placed between the second
        // and third URL parts.
        request.url = stringDecrypt("", 109) + str + stringDecrypt("", 109) + ye + stringDecrypt("", 109);
        request.build().enqueue(new BuyerWelfareHolder(2) {
            @Override
            public final void onSuccess(Object response) {
                String responseStr = (String) response;
                var fragment = AvatarFragment.this;
                var binding = avatarBinding;
                // As in refresh, the indicator is finished before parsing so a parse failure
                // cannot leave it spinning.
                binding.srl.finishLoadMore(true);
                try {
                    AvatarFragment.getList(fragment).clear();
                    AvatarFragment.getListmapa(fragment).clear();
                    List<String> responseList = Arrays.asList(CommonUtils.replace(responseStr, decodeString(""), decodeString("")).split(decodeString("")));
                    AvatarFragment.setList(fragment, new ArrayList<>(responseList));
                    for (int i = 0; i < AvatarFragment.getList(fragment).size(); i++) {
                        HashMap<String, Object> avatarItem = new HashMap<>();
                        avatarItem.put(decodeString(""), decodeString("").concat(CommonUtils.replace((String) AvatarFragment.getList(fragment).get(i), decodeString(""), decodeString(""))));
                        avatarItem.put(decodeString(""), CommonUtils.replace((String) AvatarFragment.getList(fragment).get(i), decodeString(""), decodeString("")));
                        avatarItem.put(decodeString(""), CommonUtils.replace((String) AvatarFragment.getList(fragment).get(i), decodeString(""), decodeString("")).trim());
                        avatarItem.put(decodeString(""), decodeString("").concat(CommonUtils.replace((String) AvatarFragment.getList(fragment).get(i), decodeString(""), decodeString(""))));
                        AvatarFragment.getListmapa(fragment).add(avatarItem);
                    }
                    // Appends the new page to the adapter's list. For example, 20 rows plus 15 new
                    // gives size 35, so the insert starts at 35 - 15 = 20 with a count of 15.
                    AvatarFragment.getListmap(fragment).addAll(AvatarFragment.getListmapa(fragment));
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                    // Throws if no adapter has been set yet; the catch below prints the exception.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(AvatarFragment.getListmap(fragment).size() - AvatarFragment.getListmapa(fragment).size(), AvatarFragment.getListmapa(fragment).size());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            // Decodes a hex string whose bytes are XOR-chained with a fixed key.
            public static String decodeString(String str) {
                try {
                    int len = str.length() / 2;
                    char[] bytesHex = str.toCharArray();
                    byte[] bytesData = new byte[len];
                    for (int j = 0; j < len; j++) {
                        int n = "".indexOf(bytesHex[j * 2]) << 4;
                        n |= "".indexOf(bytesHex[j * 2 + 1]);
                        bytesData[j] = (byte) n;
                    }
                    // Key bytes differ from the refresh callback's decoder, so each decoder only
                    // reads its own encoded constants.
                    byte mod_byte = (byte) 122;
                    bytesData[0] = (byte) (bytesData[0] ^ 0x23);
                    for (int i = 1; i < len; i++) {
                        bytesData[i] = (byte) (bytesData[i] ^ bytesData[i - 1] ^ mod_byte);
                    }
                    return new String(bytesData, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onError(Exception exception) {
                avatarBinding.srl.finishLoadMore(false);
            }
        });
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from mod.
    public static String stringDecrypt(String str, int mod) {
        try {
            int len = str.length() / 2;
            char[] bytesHex = str.toCharArray();
            byte[] bytesData = new byte[len];
            for (int j = 0; j < len; j++) {
                int n = "".indexOf(bytesHex[j * 2]) << 4;
                n |= "".indexOf(bytesHex[j * 2 + 1]);
                bytesData[j] = (byte) n;
            }
            // The chain byte depends on mod; for the 109 used above it is 0x11 ^ 0x6D = 0x7C.
            byte mod_byte = (byte) (0x11 ^ mod);
            bytesData[0] = (byte) (bytesData[0] ^ 0x3b);
            for (int i = 1; i < len; i++) {
                bytesData[i] = (byte) (bytesData[i] ^ bytesData[i - 1] ^ mod_byte);
            }
            // Any failure, such as a bad charset name or too short an input, is printed and gives
            // an empty string.
            return new String(bytesData, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static accessors like this one give the anonymous callbacks and outside listener classes
     * access to private fields.
     */
    public static ArrayList getList(AvatarFragment avatarFragment) {
        return avatarFragment.list;
    }

    public static ArrayList getListmapa(AvatarFragment avatarFragment) {
        return avatarFragment.listmapa;
    }

    /**
     * Swaps the whole list reference, so anything still holding the old list no longer sees
     * updates.
     */
    public static void setList(AvatarFragment avatarFragment, ArrayList list) {
        avatarFragment.list = list;
    }

    /**
     * Lets code outside the class start a load-more through the private method.
     */
    public static void onLoadMoreAccess(AvatarFragment avatarFragment, FragmentAvatarBinding avatarBinding, RefreshLayout layout) {
        avatarFragment.onLoadMore(avatarBinding, layout);
    }

    public static ArrayList getListmap(AvatarFragment avatarFragment) {
        return avatarFragment.listmap;
    }

    /**
     * Lets code outside the class start a refresh; the SmartRefreshLayout is passed on as the
     * RefreshLayout parameter.
     */
    public static void onRefreshAccess(AvatarFragment avatarFragment, FragmentAvatarBinding avatarBinding, SmartRefreshLayout fragmentBinding) {
        avatarFragment.onRefresh(avatarBinding, fragmentBinding);
    }
}
