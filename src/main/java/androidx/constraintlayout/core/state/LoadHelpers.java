package androidx.constraintlayout.core.state;

import android.content.Context;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import app.util.CommonUtils;
import http.HttpRequest;

/** App helpers that many screens call: an image cross-fade, and a request behind the loading dialog. */
public final class LoadHelpers {

    /** Fades the loaded image in over duration ms. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> RequestBuilder<T> crossFade(int duration, boolean crossFadeEnabled, RequestBuilder<T> request) {
        return request.transition((TransitionOptions) DrawableTransitionOptions.withCrossFade(
                new DrawableCrossFadeFactory.Builder(duration).setCrossFadeEnabled(crossFadeEnabled).build()));
    }

    /** Shows the loading dialog, which each callback dismisses, and returns a new request. */
    public static HttpRequest loadingRequest(Context context) {
        CommonUtils.showLoadingDialog(context);
        return new HttpRequest();
    }
}
