/*
 * Runnable that applies a result, with caseId choosing how the three untyped fields are cast and
 * used. Cases 0 and 1 take a callback, a two-element String array and a URL: case 0 appends a row
 * to a test activity's adapter when the first element contains one of three markers, while case 1
 * files the URL into the fragment's image, video or audio list, refreshes that tab's badge count
 * and passes the row to the matching child fragment. Any other caseId forwards to XRichText's
 * image loader.
 */
package com.ralverel.xygjx.activity;

import android.text.TextUtils;

import com.bumptech.glide.manager.StringHelpers;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.ralverel.xygjx.SniffActivity;
import com.ralverel.xygjx.fragment.SniffWebFragment;
import com.ralverel.xygjx.fragment.SniffWebFragment$1;
import com.ralverel.xygjx.fragment.SniffWebFragment$1$1;
import com.ralverel.xygjx.widget.xrichtext.XRichText;

import java.util.HashMap;
import java.util.Objects;

public final class SniffResultTask implements Runnable {
    public final int caseId;
    public final Object target;
    public final Object extra;
    public final Object payload;

    public SniffResultTask(Object target, Object extra, Object payload, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public void run() {
        int caseId = this.caseId;
        Object payload = this.payload;
        Object extra = this.extra;
        Object target = this.target;
        switch (caseId) {
            case 0: {
                VideoTestCallback callback = (VideoTestCallback) target;
                // result[0] is the string tested for markers and result[1] is stored alongside it,
                // so the array needs at least two elements.
                String[] result = (String[]) extra;
                String url = (String) payload;
                // TextUtils.isEmpty guards a null or empty result[0] before contains is called; if
                // none of the three decoded markers match, nothing is added.
                if (!TextUtils.isEmpty(result[0]) && (result[0].contains(VideoTestCallback.decode("456c646e6a"))
                        || result[0].contains(VideoTestCallback.decode("5a77656962"))
                        || result[0].contains(VideoTestCallback.decode("4d7c79656e")))) {
                    HashMap<String, Object> map = new HashMap<>();
                    // This value is the decoded prefix joined with url after every occurrence of a
                    // decoded substring is removed, then passed through StringHelpers.tail.
                    map.put(VideoTestCallback.decode("c51245300043"),
                            StringHelpers.tail(VideoTestCallback.decode("4474686c")
                            + url.replace(VideoTestCallback.decode("70"), "")));
                    map.put(VideoTestCallback.decode("cb3e6236137d"), result[0]);
                    map.put(VideoTestCallback.decode("c9296b2a3d57"), result[1]);
                    // callback.owner.this$0 reaches the ShortVideoTestActivity whose adapter
                    // receives the new row.
                    ShortVideoTestActivity.getAdapter(callback.owner.this$0).addData(map);
                }
                break;
            }
            case 1: {
                SniffWebFragment$1$1 callback = (SniffWebFragment$1$1) target;
                String[] result = (String[]) extra;
                String url = (String) payload;
                // Everything below sits in a try, so any exception, including the
                // NullPointerException from a missing tab, is printed and the rest of this case is
                // skipped.
                try {
                    if (TextUtils.isEmpty(result[0])) {
                        // Returning here exits run entirely; the branches below are checked in
                        // order, so a result[0] matching several markers lands only in the first
                        // matching list.
                        return;
                    }
                    SniffWebFragment$1 parent = callback.val$parent;
                    if (result[0].contains(SniffWebFragment$1$1.decode("2a49414b4f"))) {
                        // The image entry stores only url and result[1]; the video and audio
                        // branches also store result[0].
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(SniffWebFragment$1$1.decode("aa3760152566"), url);
                        map.put(SniffWebFragment$1$1.decode("a60c4e0f1872"), result[1]);
                        SniffWebFragment fragment = parent.outer;
                        SniffWebFragment.getImageList(fragment).add(map);
                        // Show the running count on the tab's badge
                        TabLayout.Tab tab = ((SniffActivity) fragment.requireActivity())
                                .getBinding().tab.getTabAt(1);
                        Objects.requireNonNull(tab);
                        BadgeDrawable badge = tab.getOrCreateBadge();
                        badge.setVisible(true);
                        // Clearing before setting makes the badge show the list's current size,
                        // for example 3 right after the third image is added.
                        badge.clearNumber();
                        badge.setNumber(SniffWebFragment.getImageList(fragment).size());
                        ((SniffActivity) fragment.requireActivity()).sniffImageFragment.addImages(map);
                    } else if (result[0].contains(SniffWebFragment$1$1.decode("3552404c47"))) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(SniffWebFragment$1$1.decode("aa3760152566"), url);
                        map.put(SniffWebFragment$1$1.decode("a41b47133658"), result[0]);
                        map.put(SniffWebFragment$1$1.decode("a60c4e0f1872"), result[1]);
                        SniffWebFragment fragment = parent.outer;
                        SniffWebFragment.getVideoList(fragment).add(map);
                        TabLayout.Tab tab = ((SniffActivity) fragment.requireActivity())
                                .getBinding().tab.getTabAt(2);
                        Objects.requireNonNull(tab);
                        BadgeDrawable badge = tab.getOrCreateBadge();
                        badge.setVisible(true);
                        badge.clearNumber();
                        badge.setNumber(SniffWebFragment.getVideoList(fragment).size());
                        ((SniffActivity) fragment.requireActivity()).sniffVideoFragment.addImages(map);
                    } else if (result[0].contains(SniffWebFragment$1$1.decode("22595c404b"))) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(SniffWebFragment$1$1.decode("aa3760152566"), url);
                        map.put(SniffWebFragment$1$1.decode("a41b47133658"), result[0]);
                        map.put(SniffWebFragment$1$1.decode("a60c4e0f1872"), result[1]);
                        SniffWebFragment fragment = parent.outer;
                        SniffWebFragment.getAudioList(fragment).add(map);
                        TabLayout.Tab tab = ((SniffActivity) fragment.requireActivity())
                                .getBinding().tab.getTabAt(3);
                        Objects.requireNonNull(tab);
                        BadgeDrawable badge = tab.getOrCreateBadge();
                        badge.setVisible(true);
                        badge.clearNumber();
                        badge.setNumber(SniffWebFragment.getAudioList(fragment).size());
                        ((SniffActivity) fragment.requireActivity()).sniffAudioFragment.addImages(map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                // Any caseId other than 0 and 1 lands here, so target, extra and payload must be
                // the ImageHelper, ImageSource and StringArgCommand types.
                XRichText.ImageHelper.onLoadImage((XRichText.ImageHelper) target,
                        (XRichText.ImageSource) extra, (XRichText.StringArgCommand) payload);
                break;
        }
    }
}
