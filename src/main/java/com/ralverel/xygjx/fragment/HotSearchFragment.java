/*
 * Shows a list fetched from the URL given at construction in a pull-to-refresh RecyclerView.
 * onInitView restores the URL if needed, installs the refresh listener and starts a refresh.
 * onRefresh sends one request, and its success callback parses the JSON body and installs a fresh
 * HotSearchAdapter, while a failed or skipped request ends the refresh as failed.
 */
package com.ralverel.xygjx.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.xygjx.adapter.HotSearchAdapter;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentHotSearchBinding;
import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import listener.ItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class HotSearchFragment extends BaseFragment<FragmentHotSearchBinding> {


    public HotSearchFragment() {
    }

    /**
     * Passes the URL to keep so that kept() can supply it when the page is rebuilt through the
     * no-argument constructor.
     */
    public HotSearchFragment(String str) {
        this.str = str;
        keep(str);
    }

    /**
     * URL requested on every refresh; null until a constructor or onInitView sets it.
     */
    private String str;
    private void onRefresh(FragmentHotSearchBinding viewBinding, RefreshLayout refreshLayout) {

        // When this check is true, no request is sent and the else branch stops the indicator as
        // failed.
        if (!CommonUtils.isSpecialInterfaceUp()){
            HttpRequest request = new HttpRequest();
            request.url = str;
            request.build().enqueue(new BuyerWelfareHolder(2) {
                @Override
                public final void onSuccess(Object data) {
                    String string = (String) data;
                    FragmentHotSearchBinding v = viewBinding;
                    // The indicator is stopped as successful before parsing, so a malformed body
                    // still ends the refresh as a success and the previous adapter stays on
                    // screen.
                    v.srl.finishRefresh(true);
                    try {
                        // An empty body parses to null, and the lookup on the next line then
                        // throws a NullPointerException, which the catch absorbs.
                        HashMap<String,Object> map = new Gson().fromJson(string,new MapTypeToken().getType());
                        // The value under one key is written back to JSON and parsed again with a
                        // list type token, so it comes out as an ArrayList of HashMaps.
                        ArrayList<HashMap<String,Object>> list = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))),new ListTypeToken().getType());
                        TransitionManager.beginDelayedTransition(v.rv,new AutoTransition());
                        // A new adapter replaces the old one on each refresh, so items never build
                        // up across refreshes.
                        BaseAdapter adp = new HotSearchAdapter(list);
                        adp.setOnItemClickListener(new ItemClickListener(10,this));
                        v.rv.setAdapter(adp);
                    }
                    catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }

                }

                // Decodes a hex-encoded, XOR-chained string.
                private String decryptString(String s) {
                    try {
                        int length = s.length() / 2;
                        char[] chars = s.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        byte key = (byte) 67;
                        // The first byte is XORed with 0x62, then each later byte with the
                        // previous result and the key 67; raw bytes 0x10, 0x20 become 0x72, then
                        // 0x72 ^ 0x20 ^ 0x43 = 0x11.
                        byte current = (byte) (bytes[0] ^ 0x62);
                        bytes[0] = current;
                        for (int index = 1; index < length; index++) {
                            current = (byte) (current ^ bytes[index] ^ key);
                            bytes[index] = current;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public final void onError(Exception e){
                    viewBinding.srl.finishRefresh(false);
                }
            });
        }
        else {
            viewBinding.srl.finishRefresh(false);
        }

    }
    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHotSearchBinding v, FragmentActivity act) {
        if (str == null) str = kept(); // a page the system made again has it only in its arguments
        // Keeps up to 9999 off-screen item views cached, so scrolling back does not rebind them.
        v.rv.setItemViewCacheSize(9999);
        CommonUtils.setTouchFeedback(v.rv,10);
        v.srl.setOnRefreshListener(refreshLayout -> onRefresh(v, refreshLayout));
        v.srl.autoRefresh();
    }
}
