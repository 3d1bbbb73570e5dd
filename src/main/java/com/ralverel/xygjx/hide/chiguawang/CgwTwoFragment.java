/*
 * Builds the same category tabs as Cgw1Activity inside a fragment. It reuses Cgw1Activity's static
 * helpers for the request and response keys, and CgwOneList1Fragment's helper for the argument
 * key. onInitView sends the request, and onSuccess creates one CgwOneList1Fragment and one title
 * per item, then sets the pager adapter. It then attaches a TabLayoutMediator whose
 * UiEventDispatcher (code 7) holds this fragment, and configureTab labels each tab from titles by
 * position.
 */
package com.ralverel.xygjx.hide.chiguawang;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.ralverel.xygjx.adapter.ViewPager2Adapter;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentCgwOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.listener.UiEventDispatcher;
import app.util.BuyerWelfareHolder;
import http.HttpRequest;

/** Second page of CgwActivity: the category tabs, each a CgwOneList1Fragment of that category. */
public class CgwTwoFragment extends BaseFragment<FragmentCgwOneBinding> {

    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    /**
     * Nothing is deferred; loading starts in onInitView.
     */
    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentCgwOneBinding binding, FragmentActivity activity) {
        // No loading dialog is shown here, unlike Cgw1Activity.
        HttpRequest request = new HttpRequest();
        request.url = Cgw1Activity.stringDecrypt("");
        request.build().enqueue(new BuyerWelfareHolder(2) {
            @Override
            public void onSuccess(Object response) {
                HashMap<String, Object> map = new Gson().fromJson((String) response, new MapTypeToken().getType());
                ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(map.get(Cgw1Activity.stringDecrypt(""))), new ListTypeToken().getType());
                for (HashMap<String, Object> item : list) {
                    Bundle bundle = new Bundle();
                    bundle.putString(CgwOneList1Fragment.stringDecrypt("", 108), String.valueOf(item.get(Cgw1Activity.stringDecrypt(""))));
                    CgwOneList1Fragment fragment = new CgwOneList1Fragment();
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                    titles.add(String.valueOf(item.get(Cgw1Activity.stringDecrypt(""))));
                }
                binding.viewPager.setAdapter(new ViewPager2Adapter(activity, fragments));
                // The mediator is attached after setAdapter, because attach throws
                // IllegalStateException on a ViewPager2 without an adapter.
                new TabLayoutMediator(binding.tab, binding.viewPager, new UiEventDispatcher(7, CgwTwoFragment.this)).attach();
            }

            @Override
            public void onError(Exception e) {
                // A failure only prints the stack trace, and the pager is left without an adapter
                // or tabs.
                e.printStackTrace();
            }
        });
    }

    public static void configureTab(CgwTwoFragment fragment, TabLayout.Tab tab, int position) {
        // titles is filled in pager order, so tab 2 shows the title of the third category
        // fragment.
        tab.setText(fragment.titles.get(position));
    }
}
