package com.ralverel.xygjx.fragment;

import app.util.BuyerWelfareHolder;

import com.ralverel.xygjx.databinding.FragmentAppListBinding;

/**
 * The callback of AppListFragment's folder page request for the first page: it extends this, so
 * AppListRefreshCallback, which requests the file list, can reach the fragment and its binding.
 */
public abstract class AppListRefreshHolder extends BuyerWelfareHolder {
    public final AppListFragment fragment;
    public final FragmentAppListBinding binding;

    public AppListRefreshHolder(AppListFragment fragment, FragmentAppListBinding binding) {
        super(2);
        this.fragment = fragment;
        this.binding = binding;
    }
}
