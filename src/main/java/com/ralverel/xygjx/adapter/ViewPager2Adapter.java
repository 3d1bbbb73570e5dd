/*
 * Pages a fixed list of fragment instances in a ViewPager2 and identifies each page by its
 * fragment's hashCode, so getItemId and containsItem agree.
 */
package com.ralverel.xygjx.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class ViewPager2Adapter extends FragmentStateAdapter {
    private List<Fragment> mFragments;

    @SuppressWarnings("unchecked")
    public ViewPager2Adapter(@NonNull Context fragmentActivity, List<? extends Fragment> fragments) {
        // The context must be a FragmentActivity; any other context throws ClassCastException
        // here.
        super((FragmentActivity) fragmentActivity);
        this.mFragments = (List<Fragment>) fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than creating a new fragment.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the fragment's hashCode widened to long, the same value containsItem compares.
        return mFragments.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // Linear scan over every page.
        for (Fragment fragment : mFragments) {
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }
}
