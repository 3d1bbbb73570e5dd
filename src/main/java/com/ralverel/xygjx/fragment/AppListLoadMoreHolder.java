package com.ralverel.xygjx.fragment;

import app.util.BuyerWelfareHolder;

import com.ralverel.xygjx.databinding.FragmentAppListBinding;

/**
 * The callback of AppListFragment's folder page request for the next page: it extends this, so
 * AppListLoadMoreCallback, which requests the file list, can reach the fragment and its binding.
 */
public abstract class AppListLoadMoreHolder extends BuyerWelfareHolder {
    public final AppListFragment fragment;
    public final FragmentAppListBinding binding;

    public AppListLoadMoreHolder(AppListFragment fragment, FragmentAppListBinding binding) {
        super(2);
        this.fragment = fragment;
        this.binding = binding;
    }
}
