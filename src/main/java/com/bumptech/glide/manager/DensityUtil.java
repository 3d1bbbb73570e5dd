package com.bumptech.glide.manager;

import android.content.Context;

/** The app's dp to pixel helper that CompassView imports (an app class placed in this package, not a Glide class). */
public final class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
