package com.ralverel.xygjx.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/** The pager adapter most screens name; the same thing as LanZouViewPager2Adapter. */
public class ViewPager2Adapter extends LanZouViewPager2Adapter {

    @SuppressWarnings("unchecked")
    public ViewPager2Adapter(@NonNull Context context, List<? extends Fragment> fragments) {
        super((FragmentActivity) context, (List<Fragment>) fragments);
    }
}
