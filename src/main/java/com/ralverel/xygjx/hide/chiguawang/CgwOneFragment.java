/*
 * Builds a four-tab pager from a JSON list passed in the fragment arguments. The list is parsed,
 * the nested list under element 1 is taken, and each of its first four entries becomes a
 * CgwOneListFragment plus a tab title. Fragments and titles are appended in the same order, so a
 * tab's position indexes both lists. All work happens in onInitView, and lazyLoad does nothing.
 */
package com.ralverel.xygjx.hide.chiguawang;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ralverel.xygjx.adapter.ViewPager2Adapter;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentCgwOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class CgwOneFragment extends BaseFragment<FragmentCgwOneBinding> {
    private String data;
    int ye=1;
    /**
     * Reassigned in onInitView: first the outer list, then the nested list taken from its element
     * 1.
     */
    private ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> strings = new ArrayList<>();

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentCgwOneBinding binding, FragmentActivity context) {
        if (getArguments() != null) {
            // With no arguments, data stays null, Gson returns null, and the next list access
            // throws a NullPointerException.
            data = getArguments().getString(stringDecrypt("", 7));
        }
        listmap = new Gson().fromJson(data, new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // Needs at least two outer entries; the round trip through JSON turns Gson's own nested
        // maps into HashMaps.
        listmap = (ArrayList<HashMap<String, Object>>) new Gson().fromJson(new Gson().toJson(listmap.get(1).get(stringDecrypt("", 7))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());

        // Fixed at four pages, so the nested list must hold at least four entries or get(i)
        // throws.
        for (int i = 0; i < 4; i++) {
            Bundle bundle = new Bundle();
            // Each page receives its own entry's nested value as JSON under the same key it is
            // read back with.
            bundle.putString(stringDecrypt("", 7), new Gson().toJson(listmap.get(i).get(stringDecrypt("", 7))));
            CgwOneListFragment intOneListFragment = new CgwOneListFragment();
            intOneListFragment.setArguments(bundle);
            fragments.add(intOneListFragment);
            // Added in step with fragments, so strings.get(position) names the page at that
            // position.
            strings.add(String.valueOf(listmap.get(i).get(stringDecrypt("", 7))));
        }

        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this.context, fragments);
        // A limit of three keeps the three pages beside the current one alive, which with four
        // pages is all of them.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(viewPager2Adapter);
        // The mediator calls setTabTitle for each position when attached and whenever the adapter
        // changes.
        new TabLayoutMediator(binding.tab, binding.viewPager, (tab, position) -> setTabTitle(this, tab, position)).attach();
    }

    private void applyTabTitle(TabLayout.Tab tab, int position) {
        tab.setText((this.strings).get(position));
    }

    public static void setTabTitle(CgwOneFragment fragment, TabLayout.Tab tab, int position) {
        fragment.applyTabTitle(tab, position);
    }

    /**
     * Uses the same chained-XOR hex scheme as the detail activity, with 19 as the key mask and 38
     * for the first byte. Any exception is printed and the fallback is returned.
     */
    public static String stringDecrypt(String input, int key) {
        String hexDigits="";
        try {
            int n = input.length() / 2;
            char[] charArray = input.toCharArray();
            byte[] array = new byte[n];
            for (int i = 0; i < n; i++) {
                array[i] = (byte) ((hexDigits.indexOf(charArray[2 * i]) << 4) | (hexDigits.indexOf(charArray[2 * i + 1])));
            }
            byte[] array2 = new byte[n];
            byte b2 = (byte) (key ^ 19);
            byte b3 = (byte) (array[0] ^ 38);
            array2[0] = b3;
            for (int j = 1; j < n; j++) {
                array2[j] = (byte) (array[j] ^ b3 ^ b2);
                b3 = array2[j];
            }
            return new String(array2, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Forwards to setTabTitle unchanged.
     */
    public static void bindTabTitle(CgwOneFragment fragment, TabLayout.Tab tab, int position) {
        setTabTitle(fragment, tab, position);
    }
}
