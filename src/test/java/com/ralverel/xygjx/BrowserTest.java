package com.ralverel.xygjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    @Test
    public void browserOpensTheAddressItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra(BrowserActivity.EXTRA_URL, "http://127.0.0.1:9/page");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView web = findWebView(activity.getWindow().getDecorView());
        assertEquals("http://127.0.0.1:9/page", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void snifferLoadsTheAddressTheUserTyped() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SniffActivity.class)
                .putExtra(SniffActivity.EXTRA_URL, "http://127.0.0.1:9/sniff");
        SniffActivity activity = Robolectric.buildActivity(SniffActivity.class, intent).setup().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        WebView web = findWebView(activity.getWindow().getDecorView());
        assertEquals("http://127.0.0.1:9/sniff", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pageSourceLoadsTheTypedAddressOffScreen() throws Exception {
        com.ralverel.xygjx.activity.WebCodeActivity activity = Robolectric.buildActivity(com.ralverel.xygjx.activity.WebCodeActivity.class).setup().get();
        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        activity.binding.textInputEditText.setText("127.0.0.1:9/source");
        activity.binding.fab.performClick();
        java.lang.reflect.Field field = activity.getClass().getDeclaredField("webView");
        field.setAccessible(true);
        assertEquals("http://127.0.0.1:9/source", shadowOf((WebView) field.get(activity)).getLastLoadedUrl());
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
