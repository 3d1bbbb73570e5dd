/*
 * Shows one item whose JSON arrives in the launching Intent. The extra is parsed into a map, a
 * nested map is unwrapped from it, and its entries supply the toolbar title, an optional video and
 * rich text. The video plays in a card only when its entry is present and non-empty. Rich-text
 * images are fetched synchronously through Universal Image Loader. Every map key comes from
 * stringDecrypt at runtime, and the player is paused, resumed and released with the activity
 * lifecycle.
 */
package com.ralverel.xygjx.hide.chiguawang;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityCgwDetailBinding;
import com.ralverel.xygjx.widget.xrichtext.XRichText;

import java.util.HashMap;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class CgwDetailActivity extends BaseActivity<ActivityCgwDetailBinding> {
    /**
     * Built in initActivity and given six control components before it is attached to the video
     * view.
     */
    private StandardVideoController controller;
    /**
     * Replaced twice in initActivity: first by the whole Intent payload, then by the nested map
     * read from it.
     */
    HashMap<String,Object> data = new HashMap<>();
    HashMap<String,Object> article = new HashMap<>();
    private void goBack(View v) {
        onBackPressed();
    }
    /**
     * Reads str as pairs of characters, and each character's position in hexString gives one half
     * of a byte, so a trailing odd character is ignored. The first output byte is value[0]^15.
     * Each later byte is value[i] XORed with the previous output byte and with initialKey^115, so
     * every byte depends on the ones before it. Any exception is printed and the fallback below is
     * returned.
     */
    public static String stringDecrypt(String str, int initialKey) {
        String hexString="";
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] value = new byte[len];
            for (int i = 0; i < len; i++) {
                // High half shifted left by four and ORed with the low half: positions 3 and 10
                // give (3<<4)|10 = 58.
                value[i] = (byte) ((hexString.indexOf(chars[2 * i]) << 4) | (hexString.indexOf(chars[2 * i + 1])));
            }
            byte[] key = new byte[len];
            // One mask for the whole chain, taken from the caller's key.
            byte a = (byte) (initialKey ^ 115);
            byte b = (byte) (value[0] ^ 15);
            key[0] = b;
            for (int i = 1; i < len; i++) {
                key[i] = (byte) (value[i] ^ b ^ a);
                b = key[i];
            }
            // The bytes are turned into text with the named charset, which can throw and reach the
            // catch.
            return new String(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // Loads the bitmap synchronously, taking it from the memory cache when it is there
    private static Bitmap decodeBitmap(String url) {
        // ImageLoader.loadImageSync, which the shipped code had inlined down to the library's private members
        return ImageLoader.getInstance().loadImageSync(url);
    }

    /**
     * Public entry used by the rich-text image downloader; it blocks until the bitmap is
     * available.
     */
    public static Bitmap loadBitmap(String url) {
        return decodeBitmap(url);
    }

    /**
     * Static forwarder to the private goBack, taking the activity explicitly.
     */
    public static void onBackClick(CgwDetailActivity activity, View view) {
        activity.goBack(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // uiMode 33 is UI_MODE_TYPE_NORMAL combined with UI_MODE_NIGHT_YES, so dark status and
        // navigation icons are used in every other mode.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        // ImageLoader must be initialised before loadBitmap runs for the rich text; the isInited
        // check keeps a repeated launch from initialising it twice.
        if (!ImageLoader.getInstance().isInited()) ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        data=new Gson().fromJson(getIntent().getStringExtra(stringDecrypt("", 126)), new TypeToken<HashMap<String, Object>>() {}.getType());
        // Gson hands back nested objects as its own map type, so the inner value is serialised and
        // parsed again to get a HashMap.
        data=new Gson().fromJson(new Gson().toJson(data.get(stringDecrypt("", 126))), new TypeToken<HashMap<String, Object>>() {}.getType());
        // String.valueOf turns a missing entry into the text "null" rather than failing.
        binding.toolbar.setTitle(String.valueOf((data).get(stringDecrypt("", 126))));
        setSupportActionBar(binding.toolbar);
        // requireNonNull throws if the theme gives no action bar once the toolbar is set as the
        // support action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new com.google.android.material.search.ViewClickListener(12, this));
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        //创建控制器
        controller=new StandardVideoController(this);
        //创建标题栏
        TitleView controllerView = new TitleView(this);
        controller.addControlComponent(controllerView);
        //创建手势控制
        GestureView gestureControlView = new GestureView(this);
        controller.addControlComponent(gestureControlView);
        //创建异常控制
        ErrorView errorView = new ErrorView(this);
        controller.addControlComponent(errorView);
        //创建完成控制
        CompleteView completeView = new CompleteView(this);
        controller.addControlComponent(completeView);
        //创建加载控制
        PrepareView loadingView = new PrepareView(this);
        controller.addControlComponent(loadingView);
        //创建其他控制
        VodControlView vodControlView = new VodControlView(this);
        controller.addControlComponent(vodControlView);
        // Attached only after all components are added, so the view receives a complete
        // controller.
        binding.videoview.setVideoController(controller);
        // Both a missing entry and an empty value hide the card, so no empty player is shown.
        if((data).get(stringDecrypt("", 126)) != null && !TextUtils.isEmpty(String.valueOf((data).get(stringDecrypt("", 126))))) {
            binding.cardView.setVisibility(View.VISIBLE);
            // A substring is stripped from the value before it is used as the URL, and playback
            // starts at once.
            binding.videoview.setUrl(String.valueOf((data).get(stringDecrypt("", 126))).replace(stringDecrypt("", 126), ""));
            binding.videoview.start();
        }
        else {
            binding.cardView.setVisibility(View.GONE);
        }
        // The downloader ignores the target and returns loadBitmap's result for each image source;
        // the text is run through two replace calls before display.
        binding.richTextView.callback(new XRichText.Callback(){}).imageDownloader((source,target)->loadBitmap(source)).text(String.valueOf((data).get(stringDecrypt("", 126))).replace(stringDecrypt("", 126), stringDecrypt("", 126)).replace(stringDecrypt("", 126),stringDecrypt("", 126)));

    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player once the activity is gone.
        binding.videoview.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback together with the activity; onResume resumes it.
        binding.videoview.pause();

    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoview.resume();

    }
}
