package com.ralverel.xygjx.hide.chiguawang;

import android.content.Intent;

import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

/**
 * Receives the detail of a row clicked in CgwOneListFragment and opens it in CgwDetailActivity.
 */
public final class DetailRequestCallback extends BuyerWelfareHolder {
    public final CgwOneListFragment$2 outerListener;

    public DetailRequestCallback(CgwOneListFragment$2 outerListener) {
        super(2);
        this.outerListener = outerListener;
    }

    @Override
    public final void onSuccess(Object obj) {
        CommonUtils.loadingDialog.dismiss();
        CgwOneListFragment fragment = outerListener.fragment;
        // The extra key is the one CgwDetailActivity reads (a hidden string).
        fragment.startActivity(new Intent(fragment.context, CgwDetailActivity.class)
                .putExtra(CgwDetailActivity.stringDecrypt("", 126), (String) obj));
    }

    @Override
    public final void onError(Exception e) {
        CommonUtils.loadingDialog.dismiss();
    }
}
