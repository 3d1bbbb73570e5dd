/*
 * Shows a pull-to-refresh list fed by a two-step network exchange. A refresh downloads the page at
 * the URL given to the constructor, sending the device's default WebView user agent as a header,
 * cuts one section out of the reply and lifts eight values from it into fields. Those values then
 * become the parameters of a second request, whose reply is handed to AppListRefreshCallback.
 * Loading more advances the stored page number, fetches the URL again and resends the stored
 * values through AppListLoadMoreCallback. The fields are state shared by the two paths, so a
 * load-more needs a refresh to have filled page first, and the static accessors at the end expose
 * that state to other classes.
 */
package com.ralverel.xygjx.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentAppListBinding;

import http.HttpRequest;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class AppListFragment extends BaseFragment<FragmentAppListBinding> {
    // decodes a hex-encoded, xor-chained string constant
    public static String stringDecrypt(String s, int key0) {try{int l=s.length()/2;char[]b=s.toCharArray();byte[]c=new byte[l];
    // Each pair of characters becomes one byte: the position of the first character in the lookup
    // alphabet gives the high four bits and the second gives the low four. With an odd length the
    // last character is dropped, because l rounds down.
    for(int i=0;i<l;i++)c[i]=(byte)(("".indexOf(b[i*2])<<4)|"".indexOf(b[i*2+1]));
    // The chain key comes from key0; the single call site passes 60, so k is 60 ^ 0x7e = 0x3c ^
    // 0x7e = 0x42.
    byte k=(byte)(key0^0x7e);c[0]=(byte)(c[0]^0x15);
    // c[i-1] has already been rewritten by the time byte i is processed, so each byte depends on
    // the decoded byte before it and the loop must run strictly from left to right.
    for(int i=1;i<l;i++)c[i]=(byte)(c[i]^c[i-1]^k);
    // Any failure, such as a character outside the alphabet or an unsupported charset, prints the
    // stack trace and yields an empty string instead of throwing.
    return new String(c,"");}catch(Exception e){e.printStackTrace();}return "";}

    /**
     * These maps and lists are not used inside this class itself; they are read and replaced only
     * through the static accessors at the end.
     */
    private HashMap<String, Object>map=new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap=new ArrayList<>();
    private HashMap<String, Object>map1=new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap1=new ArrayList<>();
    /**
     * The page URL that both refreshList and loadMore fetch.
     */
    private String str;
    private String forumId;
    private String category;
    /**
     * Kept as a string because it is sent as a request parameter, and loadMore increments it
     * through Integer.parseInt, so it must hold a decimal integer once a refresh has set it.
     */
    private String page;
    private String reply;
    private String userId;
    private String time;
    private String keyword;
    private String upCount;
    private String vip;

    /**
     * A fragment the system recreates comes through this constructor with str still null, which
     * onInitView then fills from kept().
     */
    public AppListFragment() {
    }

    public AppListFragment(String url) {
        str = url;
        // Storing the URL here, as well as in the field, is what lets onInitView recover it after
        // recreation.
        keep(url);
    }

    @Override
    public void onInitView(
            Bundle savedInstanceState,
            FragmentAppListBinding binding,
            FragmentActivity activity) {
        if (str == null) str = kept(); // a page the system made again has it only in its arguments
        // A cache this large keeps almost every scrolled-off item view bound instead of recycling
        // it, trading memory for no rebinding on scroll-back.
        binding.rv.setItemViewCacheSize(9999);
        CommonUtils.setTouchFeedback(binding.rv, 10);
        binding.srl.setOnRefreshListener(layout -> refreshList(binding, layout));
        binding.srl.setOnLoadMoreListener(layout -> loadMore(binding, layout));
        // autoRefresh fires the refresh listener set just above, so the first load happens here
        // rather than in lazyLoad.
        binding.srl.autoRefresh();
    }

    @Override
    public void lazyLoad() {}

    /**
     * The parameter in is not used; the holder gets the binding and this fragment instead.
     */
    private void refreshList(FragmentAppListBinding bind, RefreshLayout in) {
        try {HttpRequest r=new HttpRequest();r.url=str;
            r.addHeader(stringDecrypt("",60), WebSettings.getDefaultUserAgent(requireContext()));
            r.build().enqueue(new AppListRefreshHolder(AppListFragment.this, bind) {
                @Override
                public final void onSuccess(Object o) {
                    String s = (String) o;
                    try{
                            // Each requireContext call throws IllegalStateException if the
                            // fragment has been detached while the request was in flight. The
                            // catch below then stops parsing and the second request is never sent.
                            requireContext();
                            // s1 narrows the reply to one section, and most later values are
                            // searched only inside it, so a change in that section's markers
                            // empties every field that depends on it.
                            String s1 = CommonUtils.substringBetween(s,
                                            decode(""),
                                            decode(""));
                            requireContext();
                            category = CommonUtils.substringBetween(s1,
                                            decode(""),
                                            decode(""));
                            requireContext();
                            forumId = CommonUtils.substringBetween(s1,
                                            decode(""),
                                            decode(""));
                            requireContext();
                            userId = CommonUtils.substringBetween(s1,
                                            decode(""),
                                            decode(""));
                            requireContext();
                            requireContext();
                            // Here the start marker is itself read from s1 and extended with a
                            // fixed suffix, and the value is then searched for in the whole reply
                            // s rather than in s1. time and keyword below use the same two-stage
                            // lookup.
                            page = CommonUtils.substringBetween(s,
                                            CommonUtils.substringBetween(s1,
                                                            decode(""),
                                                            decode("")) +
                                                    decode(""),
                                            decode(""));
                            requireContext();
                            reply = CommonUtils.substringBetween(s1,
                                            decode(""),
                                            decode(""));
                            requireContext();
                            requireContext();
                            time = CommonUtils.substringBetween(s,
                                            CommonUtils.substringBetween(s1,
                                                            decode(""),
                                                            decode("")) +
                                                    decode(""),
                                            decode(""));
                            requireContext();
                            requireContext();
                            keyword = CommonUtils.substringBetween(s,
                                            CommonUtils.substringBetween(s1,
                                                            decode(""),
                                                            decode("")) +
                                                    decode(""),
                                            decode(""));
                            requireContext();
                            upCount = CommonUtils.substringBetween(s1,
                                            decode(""),
                                            decode(""));

                            // All eight fields have been set by this point, so the parameters
                            // carry this refresh's values; passing this hands the callback the
                            // holder, which holds the fragment and binding.
                            HttpRequest p0 = new HttpRequest();
                            p0.url = decode("");
                            p0.addParam(decode(""), category);
                            p0.addParam(decode(""), forumId);
                            p0.addParam(decode(""), userId);
                            p0.addParam(decode(""), page);
                            p0.addParam(decode(""), reply);
                            p0.addParam(decode(""), time);
                            p0.addParam(decode(""), keyword);
                            p0.addParam(decode(""), upCount);
                            p0.build().enqueue(new AppListRefreshCallback(this));
                        } catch (Exception e) {
                        e.printStackTrace();
                }}

                // decodes a string constant used by this callback
                public static String decode(String s) {try{int l=s.length()/2;char[]b=s.toCharArray();byte[]c=new byte[l];
                for(int i=0;i<l;i++)c[i]=(byte)(("".indexOf(b[i*2])<<4)|"".indexOf(b[i*2+1]));
                byte k=(byte)56;c[0]=(byte)(c[0]^0x65);
                for(int i=1;i<l;i++)c[i]=(byte)(c[i]^c[i-1]^k);
                return new String(c,"");}catch(Exception e){e.printStackTrace();}return "";}

                @Override
                public final void onError(Exception e) {}
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void loadMore(FragmentAppListBinding bind, RefreshLayout in) {
        try {
    // For example "1" becomes "2". The increment happens before the request, so the page stays
    // advanced even if the request fails. A null or non-numeric page, as before any refresh,
    // throws NumberFormatException, which the catch at the end turns into a no-op.
    page= String.valueOf(Integer.parseInt(page) + 1);
    HttpRequest r=new HttpRequest();r.url=str;
    r.addHeader(stringDecrypt("",60), WebSettings.getDefaultUserAgent(requireContext()));
    r.build().enqueue(new AppListLoadMoreHolder(AppListFragment.this, bind) {
            @Override
            public final void onSuccess(Object o) {
            String s = (String) o;
            try{
            requireContext();
            // s1 is computed but the parameters below reuse the values refreshList stored; only
            // page differs, having just been advanced.
            String s1 = CommonUtils.substringBetween(s,
                    decode(""),
                    decode(""));

                    HttpRequest p0 = new HttpRequest();
                    p0.url = decode("");
                    p0.addParam(decode(""), category);
                    p0.addParam(decode(""), forumId);
                    p0.addParam(decode(""), userId);
                    p0.addParam(decode(""), page);
                    p0.addParam(decode(""), reply);
                    p0.addParam(decode(""), time);
                    p0.addParam(decode(""), keyword);
                    p0.addParam(decode(""), upCount);
                    p0.build().enqueue(new AppListLoadMoreCallback(this));
                } catch (Exception e) {
                e.printStackTrace();
        }}

            // decodes a string constant used by this callback
            public static String decode(String s) {try{int l=s.length()/2;char[]b=s.toCharArray();byte[]c=new byte[l];
            for(int i=0;i<l;i++)c[i]=(byte)(("".indexOf(b[i*2])<<4)|"".indexOf(b[i*2+1]));
            // Same pairing and chaining as stringDecrypt, but with its own fixed chain key and
            // first-byte mask.
            byte k=(byte)122;c[0]=(byte)(c[0]^0xa);
            for(int i=1;i<l;i++)c[i]=(byte)(c[i]^c[i-1]^k);
            return new String(c,"");}catch(Exception e){e.printStackTrace();}return "";}

            @Override
            public final void onError(Exception e) {}
    });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
    /**
     * The accessors take the fragment as an argument and work on that instance's fields directly,
     * so a caller sees and changes the same state the request chain uses.
     */
    public static String getStr(AppListFragment fragment) {
        return fragment.str;
    }

    public static ArrayList<HashMap<String, Object>>getListmap(AppListFragment fragment) {
        return fragment.listmap;
    }

    /**
     * Replaces the list reference outright; anything still holding the old list no longer sees
     * this fragment's data.
     */
    public static void setListmap(AppListFragment fragment, ArrayList<HashMap<String, Object>>listmap) {
        fragment.listmap = listmap;
    }

    public static ArrayList<HashMap<String, Object>>getListmap1(AppListFragment fragment) {
        return fragment.listmap1;
    }

    public static void setListmap1(AppListFragment fragment, ArrayList<HashMap<String, Object>>listmap1) {
        fragment.listmap1 = listmap1;
    }

    public static String getForumId(AppListFragment fragment) {
        return fragment.forumId;
    }

    public static void setForumId(AppListFragment fragment, String forumId) {
        fragment.forumId = forumId;
    }

    public static String getPage(AppListFragment fragment) {
        return fragment.page;
    }

    /**
     * Whatever is set here is what the next loadMore parses and increments, so it must be a
     * decimal integer string.
     */
    public static void setPage(AppListFragment fragment, String page) {
        fragment.page = page;
    }

    /**
     * Returned as a raw HashMap, so callers get no type checking on the String keys and Object
     * values.
     */
    public static HashMap getMap(AppListFragment fragment) {
        return fragment.map;
    }

    public static void setMap(AppListFragment fragment, HashMap map) {
        fragment.map = map;
    }

    public static HashMap getMap1(AppListFragment fragment) {
        return fragment.map1;
    }

    public static void setMap1(AppListFragment fragment, HashMap map1) {
        fragment.map1 = map1;
    }

    public static String getCategory(AppListFragment fragment) {
        return fragment.category;
    }

    public static void setCategory(AppListFragment fragment, String category) {
        fragment.category = category;
    }

    public static String getReply(AppListFragment fragment) {
        return fragment.reply;
    }

    public static void setReply(AppListFragment fragment, String reply) {
        fragment.reply = reply;
    }

    public static String getUserId(AppListFragment fragment) {
        return fragment.userId;
    }

    public static void setUserId(AppListFragment fragment, String userId) {
        fragment.userId = userId;
    }

    public static String getTime(AppListFragment fragment) {
        return fragment.time;
    }

    public static void setTime(AppListFragment fragment, String time) {
        fragment.time = time;
    }

    public static String getKeyword(AppListFragment fragment) {
        return fragment.keyword;
    }

    public static void setKeyword(AppListFragment fragment, String keyword) {
        fragment.keyword = keyword;
    }

    /**
     * upCount is read from s1 and, like the other fields, is only overwritten by the next refresh.
     */
    public static String getUpCount(AppListFragment fragment) {
        return fragment.upCount;
    }

    public static void setUpCount(AppListFragment fragment, String upCount) {
        fragment.upCount = upCount;
    }

}
