package com.ralverel.xygjx.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

/** Fragments set their binding up in onInitView and load their data in lazyLoad, on first show. */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    public VB binding;
    public FragmentActivity context;
    private boolean loaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = requireActivity();
        binding = BaseActivity.inflateBinding(getClass(), inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loaded = false;
        onInitView(savedInstanceState, binding, requireActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    /** Keeps what a page is made for in its arguments: the system makes a page again through its no-argument constructor. */
    protected final void keep(String value) {
        Bundle arguments = new Bundle();
        arguments.putString("kept", value);
        setArguments(arguments);
    }

    /** What keep was given. */
    protected final String kept() {
        return requireArguments().getString("kept");
    }

    public abstract void onInitView(Bundle savedInstanceState, VB binding, FragmentActivity activity);

    public abstract void lazyLoad();
}
