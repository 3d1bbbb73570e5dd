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

import imageaware.NonViewTarget;
import imagelog.LoaderLog;
import imageloader.BitmapLoader;
import imageloader.DispatchTask;
import imageloader.LoadEngine;
import imageloader.LoadOptions;
import imageloader.LoadRequest;
import imageloader.LoadTask;
import imageloader.LoaderConfig;
import imagesize.TargetSize;
import imageutils.SizeDefaults;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import videocomponent.CompleteView;
import videocomponent.ErrorView;
import videocomponent.GestureView;
import videocomponent.LoadingView;
import videocomponent.TitleView;
import videocomponent.ViewFunction;
import videocontroller.ViewController;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class CgwDetailActivity extends BaseActivity<ActivityCgwDetailBinding> {
    private ViewController controller;
    HashMap<String,Object> data = new HashMap<>();
    HashMap<String,Object> article = new HashMap<>();
    private void goBack(View v) {
        onBackPressed();
    }
    public static String stringDecrypt(String str, int initialKey) {
        String hexString="";
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] value = new byte[len];
            for (int i = 0; i < len; i++) {
                value[i] = (byte) ((hexString.indexOf(chars[2 * i]) << 4) | (hexString.indexOf(chars[2 * i + 1])));
            }
            byte[] key = new byte[len];
            byte a = (byte) (initialKey ^ 115);
            byte b = (byte) (value[0] ^ 15);
            key[0] = b;
            for (int i = 1; i < len; i++) {
                key[i] = (byte) (value[i] ^ b ^ a);
                b = key[i];
            }
            return new String(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // Loads the bitmap synchronously, taking it from the memory cache when it is there
    private static Bitmap decodeBitmap(String url) {
        if (BitmapLoader.instance == null) {
            synchronized (BitmapLoader.class) {
                if (BitmapLoader.instance == null) {
                    BitmapLoader.instance = new BitmapLoader();
                }
            }
        }
        BitmapLoader loader = BitmapLoader.instance;
        LoadOptions defaultOptions = loader.config.defaultOptions;
        LoadOptions.Builder builder = new LoadOptions.Builder();
        builder.copyFrom(defaultOptions);
        builder.syncLoading = true;
        LoadOptions options = new LoadOptions(builder);
        BitmapLoader.SyncListener listener = new BitmapLoader.SyncListener();
        LoaderConfig config = loader.config;
        if (config == null) {
            throw new IllegalStateException("");
        }
        DisplayMetrics displayMetrics = config.resources.getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        TargetSize targetSize = new TargetSize(width, height);
        NonViewTarget target = new NonViewTarget(url, targetSize);
        if (loader.config == null) {
            throw new IllegalStateException("");
        }
        Handler handler = null;
        if (TextUtils.isEmpty(url)) {
            LoadEngine engine = loader.engine;
            Integer targetId = target.getId();
            engine.pendingKeys.remove(targetId);
            Drawable emptyDrawable = options.emptyDrawable;
            int emptyResId = options.emptyResId;
            if (emptyDrawable != null || emptyResId != 0) {
                Resources resources = loader.config.resources;
                if (emptyResId != 0) {
                    resources.getDrawable(emptyResId);
                }
            }
            listener.loadedBitmap = null;
        } else {
            DisplayMetrics screenMetrics = loader.config.resources.getDisplayMetrics();
            int screenWidth = screenMetrics.widthPixels;
            int screenHeight = screenMetrics.heightPixels;
            TargetSize defaultSize = SizeDefaults.defaultSize;
            if (width <= 0) {
                width = screenWidth;
            }
            if (height <= 0) {
                height = screenHeight;
            }
            TargetSize loadSize = new TargetSize(width, height);
            String cacheKey = new StringBuilder(url).append("").append(width).append("").append(height).toString();
            LoadEngine engine = loader.engine;
            Integer targetId = target.getId();
            engine.pendingKeys.put(targetId, cacheKey);
            Bitmap bitmap = loader.config.memoryCache.get(cacheKey);
            if (bitmap != null && !bitmap.isRecycled()) {
                LoaderLog.debug("", cacheKey);
                options.displayer.display(target);
                listener.loadedBitmap = bitmap;
            } else {
                Drawable loadingDrawable = options.loadingDrawable;
                int loadingResId = options.loadingResId;
                if (loadingDrawable != null || loadingResId != 0) {
                    Resources resources = loader.config.resources;
                    if (loadingResId != 0) {
                        resources.getDrawable(loadingResId);
                    }
                }
                WeakHashMap locks = loader.engine.uriLocks;
                ReentrantLock lock = (ReentrantLock) locks.get(url);
                if (lock == null) {
                    lock = new ReentrantLock();
                    locks.put(url, lock);
                }
                LoadRequest request = new LoadRequest(url, target, loadSize, cacheKey, options, listener, lock);
                LoadEngine taskEngine = loader.engine;
                if (!options.syncLoading) {
                    handler = options.handler;
                    if (handler == null && Looper.myLooper() == Looper.getMainLooper()) {
                        handler = new Handler();
                    }
                }
                LoadTask task = new LoadTask(taskEngine, request, handler);
                if (options.syncLoading) {
                    task.run();
                } else {
                    LoadEngine executorEngine = loader.engine;
                    executorEngine.taskExecutor.execute(new DispatchTask(executorEngine, task));
                }
            }
        }
        return listener.loadedBitmap;
    }

    public static Bitmap loadBitmap(String url) {
        return decodeBitmap(url);
    }

    public static void onBackClick(CgwDetailActivity activity, View view) {
        activity.goBack(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        data=new Gson().fromJson(getIntent().getStringExtra(stringDecrypt("", 126)), new TypeToken<HashMap<String, Object>>() {}.getType());
        data=new Gson().fromJson(new Gson().toJson(data.get(stringDecrypt("", 126))), new TypeToken<HashMap<String, Object>>() {}.getType());
        binding.toolbar.setTitle(String.valueOf((data).get(stringDecrypt("", 126))));
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> onBackClick(this, v));
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        //创建控制器
        controller=new ViewController(this);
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
        LoadingView loadingView = new LoadingView(this);
        controller.addControlComponent(loadingView);
        //创建其他控制
        ViewFunction vodControlView = new ViewFunction(this);
        controller.addControlComponent(vodControlView);
        binding.videoview.setVideoController(controller);
        if(!TextUtils.isEmpty(String.valueOf((data).get(stringDecrypt("", 126))))) {
            binding.cardView.setVisibility(View.VISIBLE);
            binding.videoview.setUrl(String.valueOf((data).get(stringDecrypt("", 126))).replace(stringDecrypt("", 126), ""));
            binding.videoview.start();
        }
        else {
            binding.cardView.setVisibility(View.GONE);
        }
        binding.richTextView.callback(new XRichText.Callback(){}).imageDownloader((source,target)->loadBitmap(source)).text(String.valueOf((data).get(stringDecrypt("", 126))).replace(stringDecrypt("", 126), stringDecrypt("", 126)).replace(stringDecrypt("", 126),stringDecrypt("", 126)));

    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.videoview.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoview.pause();

    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoview.resume();

    }
}
