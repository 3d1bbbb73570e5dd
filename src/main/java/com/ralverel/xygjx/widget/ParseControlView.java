package com.ralverel.xygjx.widget;

import android.content.Context;

import com.ralverel.xygjx.R;

import xyz.doikki.videocontroller.component.VodControlView;

/** The player's bottom bar with the extra speed and scale buttons that the parse screens hook up. */
public class ParseControlView extends VodControlView {

    public ParseControlView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_parse_control_view;
    }
}
