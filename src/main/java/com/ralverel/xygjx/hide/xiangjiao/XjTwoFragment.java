/*
 * Plays a vertically paged video feed through one shared VideoView. lazyLoad fetches the item list
 * once and appends it to listmap, which onInitView gave to the adapter. The ViewPagerLayoutManager
 * listener drives playback: the first page starts when the initial layout completes, a newly
 * selected page calls startPlay, and releasing the current page stops the player. startPlay sets
 * the item title, requests that item's video address, then moves the VideoView into the item's
 * container and starts it. mCurPos ties each response to the page that asked for it, and the
 * lifecycle callbacks pause and release the player.
 */
package com.ralverel.xygjx.hide.xiangjiao;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentXjTwoBinding;
import com.ralverel.xygjx.widget.ViewPagerLayoutManager;
import com.ralverel.xygjx.widget.VideoController;
import com.ralverel.xygjx.widget.OnViewPagerListener;
import com.ralverel.xygjx.widget.VideoRenderViewFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.util.BuyerWelfareHolder;
import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

public class XjTwoFragment extends BaseFragment<FragmentXjTwoBinding> {
    // 列表集合
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Latest fetched batch, whose size gives the start of the inserted range.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    private TikTokAdapter adapter;
    private ViewPagerLayoutManager manager;
    /**
     * One player instance reused for every page. It is moved into whichever item is playing.
     */
    private VideoView mVideoView;
    private VideoController mController;
    /**
     * Position last passed to startPlay. It starts at 0, so onPageSelected(0) does not restart the
     * first video that onInitComplete already started.
     */
    private int mCurPos;

    //获取视频列表
    private void getVideos(){
        HttpRequest httpRequest = new HttpRequest();
        // In stringDecrypt, seed 34 (0x22) gives key 0x22 ^ 0x21 = 0x03.
        httpRequest.url = stringDecrypt("",34);
        httpRequest.build().enqueue(new BuyerWelfareHolder(2) {
            @Override
            public final void onSuccess(Object o) {
                String response = (String) o;
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                HashMap<String, Object> map = (HashMap<String, Object>) new Gson()
                        .fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
                // The nested value is re-serialized and parsed again so that Gson's generic map
                // becomes a HashMap the cast accepts.
                HashMap<String, Object> data = (HashMap<String, Object>) new Gson()
                        .fromJson(new Gson().toJson(map.get(decode(""))),
                                new TypeToken<HashMap<String, Object>>() {}.getType());
                listmap1 = (ArrayList<HashMap<String, Object>>) new Gson()
                        .fromJson(new Gson().toJson(data.get(decode(""))),
                                new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());

                // Starting from an empty list, a batch of 12 gives size 12 and an insertion of 12
                // rows at index 0.
                listmap.addAll(listmap1);
                // requireNonNull depends on onInitView having set the adapter before the response
                // is handled.
                Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size()-listmap1.size(), listmap1.size());
            }

            // 字符串解密
            public String decode(String s) {
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte key = (byte) 56;
                    byte prev = (byte) (bytes[0] ^ 0x1b);
                    bytes[0] = prev;
                    for (int index = 1; index < length; index++) {
                        prev = (byte) (prev ^ bytes[index] ^ key);
                        bytes[index] = prev;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onError(Exception e) {
            }
        });
    }

    private void startPlay(int position) {
        // 释放上个视频的资源
        TikTokAdapter.VideoHolder holder =
                (TikTokAdapter.VideoHolder) binding.rv.getChildAt(0).getTag();
        // Stops and frees the previous video before the shared player is reused for this page.
        mVideoView.release();
        // Adds this item's overlay view as a control component of the shared controller.
        mController.addControlComponent(holder.mTikTokView, true);

        // The item's nested object goes through the same JSON round trip so it can be read as a
        // HashMap.
        HashMap<String, Object> stringObjectHashMap = (HashMap<String, Object>) new Gson()
                .fromJson(new Gson().toJson(listmap.get(position).get(stringDecrypt("",34))),
                        new TypeToken<HashMap<String, Object>>() {}.getType());
        holder.title.setText(String.valueOf(stringObjectHashMap.get(stringDecrypt("",34))));

        HttpRequest httpRequest = new HttpRequest();
        // The request address is a decoded prefix followed by a value from the item's nested
        // object, and a decoded header is attached.
        httpRequest.url = stringDecrypt("",34)+stringObjectHashMap.get(stringDecrypt("",34));
        httpRequest.addHeader(stringDecrypt("",34),stringDecrypt("",34));
        httpRequest.build().enqueue(new BuyerWelfareHolder(2) {
            @Override
            public final void onSuccess(Object o) {
                // mCurPos is set right after enqueue, so a response for a page the user has since
                // left finds a different mCurPos and is ignored.
                if (mCurPos != position) return;
                String response = (String) o;
                HashMap<String, Object> stringObjectHashMap = (HashMap<String, Object>) new Gson()
                        .fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
                HashMap<String, Object> stringObjectHashMap2 = (HashMap<String, Object>) new Gson()
                        .fromJson(new Gson().toJson(stringObjectHashMap.get(decode(""))),
                                new TypeToken<HashMap<String, Object>>() {}.getType());
                // The video address comes from a nested object of the response, parsed with the
                // same round trip.
                mVideoView.setUrl(String.valueOf(stringObjectHashMap2.get(decode(""))));

                View itemView = mVideoView;
                if (itemView != null) {
                    // A View can have one parent at a time, and addView throws
                    // IllegalStateException for a view that still has one, so the player is
                    // detached from its previous FrameLayout first.
                    ViewParent parent = itemView.getParent();
                    if (parent instanceof FrameLayout) {
                        ((FrameLayout) parent).removeView(itemView);
                    }
                }
                // Index 0 places the player beneath the container's other children.
                holder. mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();
            }

            // 字符串解密
            public String decode(String s) {
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte key = (byte) 84;
                    byte prev = (byte) (bytes[0] ^ 0x6d);
                    bytes[0] = prev;
                    for (int index = 1; index < length; index++) {
                        prev = (byte) (prev ^ bytes[index] ^ key);
                        bytes[index] = prev;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onError(Exception e) {
            }
        });
        // Updated on every call, so the page counts as current from now on whether or not its
        // response arrives.
        mCurPos = position;
    }

    @Override
    public void lazyLoad() {
        // Fetches the list once. This fragment has no refresh or paging.
        getVideos();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentXjTwoBinding binding, FragmentActivity requireActivity) {
        // The adapter is given listmap, the same object getVideos later appends to.
        adapter = new TikTokAdapter(listmap);
        binding.rv.setAdapter(adapter);
        // Keeps up to 9999 off-screen item views cached instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        manager = new ViewPagerLayoutManager(context, RecyclerView.VERTICAL);
        binding.rv.setLayoutManager(manager);
        manager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public final void onInitComplete() {
                // Starts the first page once the layout manager reports its initial layout is
                // done.
                startPlay(0);
            }

            @Override
            public final void onPageSelected(int position, boolean isBottom) {
                // Skips reselection of the page already playing.
                if (mCurPos != position) startPlay(position);
            }

            @Override
            public final void onPageRelease(int position) {
                // Only the playing page frees the player when it is released.
                if (mCurPos == position) {
                    mVideoView.release();
                }
            }
        });
        // Player setup: an ExoPlayer backend, custom render views, looping playback, and the
        // shared controller that startPlay adds overlays to.
        mVideoView = new VideoView(context);
        mVideoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        mVideoView.setRenderViewFactory(new VideoRenderViewFactory());
        mVideoView.setLooping(true);
        mController = new VideoController(context);
        mVideoView.setVideoController(mController);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guards against a pause before onInitView has created the player.
        if (mVideoView == null) return;
        mVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the shared player along with the view. The next onInitView creates a new one.
        mVideoView.release();
    }

    // 字符串解密
    public static String stringDecrypt(String s, int seed) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) (seed ^ 0x21);
            byte prev = (byte) (bytes[0] ^ 0x57);
            bytes[0] = prev;
            for (int index = 1; index < length; index++) {
                prev = (byte) (prev ^ bytes[index] ^ key);
                bytes[index] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
