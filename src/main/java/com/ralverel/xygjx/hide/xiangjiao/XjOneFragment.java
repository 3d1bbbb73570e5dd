/*
 * Builds a home screen of six horizontal sections from one request. A refresh fetches a fixed URL,
 * reads one object out of the JSON response and fills six RecyclerViews from six of its keys. The
 * first section shows its full list, and each other section is capped at six items. Loading starts
 * in lazyLoad through autoRefresh, which depends on onInitView having already registered the
 * refresh listener. Each section's go button opens XjCategoryActivity, and the static forwarders
 * let code outside the class reach the private handlers for the first five.
 */
package com.ralverel.xygjx.hide.xiangjiao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentXjOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.BuyerWelfareHolder;
import http.HttpRequest;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class XjOneFragment extends BaseFragment<FragmentXjOneBinding> {

    /**
     * Same byte-pair and chained-XOR scheme as the list fragment's decoder, with different
     * constants, so its inputs are specific to this class.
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
            byte xorKey = (byte) (k ^ 0x50);
            bytes[0] = (byte) (bytes[0] ^ 4);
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
 * Uses the binding handed in by the onInitView lambda rather than the field, and refreshLayout
 * goes unused.
 */
private void refreshOne(FragmentXjOneBinding binding, RefreshLayout refreshLayout) {
        
            HttpRequest request = new HttpRequest();
            // Unlike the list screen, the URL has no page or time part, so every refresh asks for
            // the same address.
            request.url = stringDecrypt("", 58);
            request.build().enqueue(new XjOneFragment$1(XjOneFragment.this) {
                @Override
                public void onSuccess(Object response) {
                    String data = (String) response;
                    // Stopping the spinner first means a parse exception further down cannot leave
                    // it running.
                    binding.srl.finishRefresh(true);
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                    // The section container is made visible only on success; onError leaves its
                    // visibility as it is.
                    binding.linear.setVisibility(View.VISIBLE);
                    HashMap<String, Object> maps = new Gson().fromJson(data, new SwitchCommand().getType());
                    String results = new Gson().toJson(maps.get(decryptText("")));
                    HashMap<String, Object> allResultsMap = new Gson().fromJson(results, new OneMapType().getType());
                    // The first section is not trimmed, so every item under its key is shown.
                    ArrayList<HashMap<String, Object>> ttArray = new Gson().fromJson(new Gson().toJson(allResultsMap.get(decryptText(""))), new TtListType().getType());

                    BaseAdapter adapter = new XjOneListAdapter(ttArray);
                    adapter.setOnItemClickListener(new androidx.core.view.inputmethod.ItemCallbackDispatcher(17, this));
                    binding.ttRv.setAdapter(adapter);

                    ArrayList<HashMap<String, Object>> zxArray = new Gson().fromJson(new Gson().toJson(allResultsMap.get(decryptText(""))), new ZxListType().getType());
                    // subList is a view of the parsed list, and copying it into a new ArrayList
                    // gives the adapter a list of its own. The cap works as Math.min(6, size): 10
                    // items show 6, 4 show 4, and 0 gives an empty adapter.
                    BaseAdapter zxAdapter = new XjOneListAdapter(new ArrayList<HashMap<String, Object>>(zxArray.subList(0, Math.min(6, zxArray.size()))));
                    zxAdapter.setOnItemClickListener(new androidx.core.view.inputmethod.ItemCallbackDispatcher(17, this));
                    binding.zxRv.setAdapter(zxAdapter);

                    ArrayList<HashMap<String, Object>> xhArray = new Gson().fromJson(new Gson().toJson(allResultsMap.get(decryptText(""))), new XhListType().getType());
                    BaseAdapter xhAdapter = new XjOneListAdapter(new ArrayList<HashMap<String, Object>>(xhArray.subList(0, Math.min(6, xhArray.size()))));
                    xhAdapter.setOnItemClickListener(new androidx.core.view.inputmethod.ItemCallbackDispatcher(17, this));
                    binding.xhRv.setAdapter(xhAdapter);

                    // Same six-item cap as the sections above, applied to the next key.
                    ArrayList<HashMap<String, Object>> tpArray = new Gson().fromJson(new Gson().toJson(allResultsMap.get(decryptText(""))), new TpListType().getType());
                    BaseAdapter tpAdapter = new XjOneListAdapter(new ArrayList<HashMap<String, Object>>(tpArray.subList(0, Math.min(6, tpArray.size()))));
                    tpAdapter.setOnItemClickListener(new androidx.core.view.inputmethod.ItemCallbackDispatcher(17, this));
                    binding.tpRv.setAdapter(tpAdapter);

                    ArrayList<HashMap<String, Object>> crdmArray = new Gson().fromJson(new Gson().toJson(allResultsMap.get(decryptText(""))), new CrdmListType().getType());
                    BaseAdapter crdmAdapter = new XjOneListAdapter(new ArrayList<HashMap<String, Object>>(crdmArray.subList(0, Math.min(6, crdmArray.size()))));
                    crdmAdapter.setOnItemClickListener(new androidx.core.view.inputmethod.ItemCallbackDispatcher(17, this));
                    binding.crdmRv.setAdapter(crdmAdapter);

                    ArrayList<HashMap<String, Object>> rmArray = new Gson().fromJson(new Gson().toJson(allResultsMap.get(decryptText(""))), new RmListType().getType());
                    BaseAdapter rmAdapter = new XjOneListAdapter(new ArrayList<HashMap<String, Object>>(rmArray.subList(0, Math.min(6, rmArray.size()))));
                    rmAdapter.setOnItemClickListener(new androidx.core.view.inputmethod.ItemCallbackDispatcher(17, this));
                    binding.rmRv.setAdapter(rmAdapter);
                }

                // Fixed-key decoder used only for the response keys in this callback.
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
                        byte xorKey = (byte) 52;
                        bytes[0] = (byte) (bytes[0] ^ 0x42);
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
                    // On a network error the indicator is closed with a failure flag and the
                    // existing adapters stay in place.
                    binding.srl.finishRefresh(false);
                }
            });
        }

        @Override
        public void lazyLoad() {
            //待fragment显示到页面时执行的请求
            binding.srl.autoRefresh(0);
        }

        @Override
        public void onInitView(Bundle savedInstanceState, FragmentXjOneBinding binding, FragmentActivity mActivity) {
            // Each section's go button gets its own handler, though all six currently open the
            // same screen.
            binding.ttGo.setOnClickListener(this::showCategory0);
            binding.zxGo.setOnClickListener(this::showCategory1);
            binding.xhGo.setOnClickListener(this::showCategory2);
            binding.tpGo.setOnClickListener(this::showCategory3);
            binding.crdmGo.setOnClickListener(this::showCategory4);
            binding.rmGo.setOnClickListener(this::showCategory5);
            // The lambda captures this method's binding parameter, and refreshOne works on that
            // binding.
            binding.srl.setOnRefreshListener(refreshLayout -> refreshOne(binding, refreshLayout));
        }

        /**
         * Starts XjCategoryActivity with no extras, so the tapped view and section do not change
         * what opens.
         */
        private void showCategory0(View view) {
            Intent intent = new Intent(context, XjCategoryActivity.class);
            startActivity(intent);
        }

        private void showCategory1(View view) {
            Intent intent = new Intent(context, XjCategoryActivity.class);
            startActivity(intent);
        }

        private void showCategory2(View view) {
            Intent intent = new Intent(context, XjCategoryActivity.class);
            startActivity(intent);
        }

        private void showCategory3(View view) {
            Intent intent = new Intent(context, XjCategoryActivity.class);
            startActivity(intent);
        }

        private void showCategory4(View view) {
            Intent intent = new Intent(context, XjCategoryActivity.class);
            startActivity(intent);
        }

        private void showCategory5(View view) {
            Intent intent = new Intent(context, XjCategoryActivity.class);
            startActivity(intent);
        }

    /**
     * These static wrappers let outside code call the private handlers: the five wrappers here
     * cover showCategory0 to showCategory4 in order.
     */
    public static void openCategoryClick0(XjOneFragment fragment, View view) {
        fragment.showCategory0(view);
    }

    public static void handleClick(XjOneFragment fragment, View view) {
        fragment.showCategory1(view);
    }

    public static void openCategoryClick2(XjOneFragment fragment, View view) {
        fragment.showCategory2(view);
    }

    public static void openCategoryClick3(XjOneFragment fragment, View view) {
        fragment.showCategory3(view);
    }

    public static void handleSecondaryClick(XjOneFragment fragment, View view) {
        fragment.showCategory4(view);
    }
}
