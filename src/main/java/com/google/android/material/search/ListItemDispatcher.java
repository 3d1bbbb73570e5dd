/*
 * Routes list item clicks and tab setup to one of several screens, chosen by the integer kind
 * given at construction together with the owning object. onItemClick casts target to the type that
 * kind expects. It then either calls a static helper on that owner, or builds an Intent from the
 * clicked item's HashMap and starts a details or player screen. onConfigureTab ignores kind and
 * always casts target to CgwOneFragment. A kind and target that do not match fail with
 * ClassCastException at the cast.
 */
package com.google.android.material.search;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.xygjx.activity.AppDetailsActivity;
import com.ralverel.xygjx.activity.GameSearchActivity;
import com.ralverel.xygjx.activity.MovieDetailsActivity;
import com.ralverel.xygjx.activity.PlayerActivity;
import com.ralverel.xygjx.activity.ShortVideoTestActivity;
import com.ralverel.xygjx.activity.WallpaperTwoActivity;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.fragment.AppListFragment;
import com.ralverel.xygjx.fragment.AppListFragment$2;
import com.ralverel.xygjx.fragment.MovieFragment;
import com.ralverel.xygjx.fragment.MovieFragment$2;
import com.ralverel.xygjx.fragment.RalverelVideoFragment;
import com.ralverel.xygjx.fragment.RalverelVideoFragment$2;
import com.ralverel.xygjx.hide.chiguawang.CgwOneFragment;
import com.ralverel.xygjx.hide.wowoshequ.WwListFragment;
import com.ralverel.xygjx.hide.wowoshequ.WwPlayerActivity;
import com.ralverel.xygjx.hide.wowoshequ.WwsqActivity;
import com.ralverel.xygjx.hide.wowoshequ.WwsqActivity$1;
import com.ralverel.xygjx.hide.xiangjiao.XjListFragment;
import com.ralverel.xygjx.hide.xiangjiao.XjListFragment$2;
import com.ralverel.xygjx.hide.xiangjiao.XjPlayerActivity;

import java.util.HashMap;

import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

// Shared callback; the type index picks which owner handles an item click.
public final class ListItemDispatcher implements BaseAdapter.OnItemClickListener, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Selects the branch in onItemClick; onConfigureTab does not read it.
     */
    public final int kind;
    /**
     * Its concrete type must match kind: an activity, or a fragment or activity callback object
     * that holds an outer reference to its owner.
     */
    public final Object target;

    public ListItemDispatcher(int type, Object target) {
        this.kind = type;
        this.target = target;
    }

    @Override
    public void onItemClick(View view, int position, Object obj) {
        // Kinds 1 and 2 delegate to static owner methods, and kinds 4, 5, 6 and 9 build Intents
        // here. Every other value, for example 3 or 7, falls to the default XjListFragment branch.
        switch (kind) {
            case 1:
                GameSearchActivity.onResultItemClick((GameSearchActivity) target, view, (HashMap) obj, position);
                return;
            case 2:
                ShortVideoTestActivity.showVideoOptions((ShortVideoTestActivity) target, view, (HashMap) obj, position);
                return;
            case 4:
                AppListFragment$2 appListCallback = (AppListFragment$2) target;
                HashMap data2 = (HashMap) obj;
                // Pairs the clicked view with a shared-element name so that AppDetailsActivity can
                // animate it in from the list.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(appListCallback.outer.context, view, AppListFragment$2.decryptString("111c0915070007071c1b"));
                AppListFragment owner = appListCallback.outer;
                Intent intent = new Intent(owner.requireContext(), AppDetailsActivity.class);
                // The single extra concatenates a fixed prefix, the part of the owner's getStr
                // value between two markers, the closing marker again, and the item's value under
                // one map key.
                intent.putExtra(AppListFragment$2.decryptString("101d04"), AppListFragment$2.decryptString("0d061a1e") + CommonUtils.substringBetween(com.ralverel.xygjx.fragment.AppListFragment.getStr(owner), AppListFragment$2.decryptString("0d061a1e"), AppListFragment$2.decryptString("4b57161858")) + AppListFragment$2.decryptString("4b57161858") + data2.get(AppListFragment$2.decryptString("0c17")));
                // Passing options.toBundle() is what applies the scene transition; without it the
                // screen opens with the default animation.
                owner.startActivity(intent, options.toBundle());
                return;
            case 5:
                MovieFragment$2 movieCallback = (MovieFragment$2) target;
                HashMap data3 = (HashMap) obj;
                MovieFragment owner2 = movieCallback.this$0;
                ActivityOptions options2 = ActivityOptions.makeSceneTransitionAnimation(owner2.context, view, MovieFragment$2.decryptText("4e33263a282f28283334"));
                Intent intent2 = new Intent(owner2.requireContext(), MovieDetailsActivity.class);
                // Each extra goes through String.valueOf, so a key missing from the map arrives as
                // the text "null" rather than as null.
                intent2.putExtra(MovieFragment$2.decryptText("543a393d"), String.valueOf(data3.get(MovieFragment$2.decryptText("4c2c3e0e043a393d"))));
                intent2.putExtra(MovieFragment$2.decryptText("5939342f243e2f"), String.valueOf(data3.get(MovieFragment$2.decryptText("4c2c3e0e0939342f243e2f"))));
                intent2.putExtra(MovieFragment$2.decryptText("5331393337"), String.valueOf(data3.get(MovieFragment$2.decryptText("4c2c3e0e1a2c3f"))));
                intent2.putExtra(MovieFragment$2.decryptText("48223d39262c2d"), String.valueOf(data3.get(MovieFragment$2.decryptText("4c2c3e0e18223d39262c2d"))));
                intent2.putExtra(MovieFragment$2.decryptText("4a302233302024"), String.valueOf(data3.get(MovieFragment$2.decryptText("4e383c200f043a393d"))));
                // Unlike the other fields, this one is not copied whole;
                // CommonUtils.substringBetween cuts it using a marker from decryptText.
                intent2.putExtra(MovieFragment$2.decryptText("4a29382d39322b"), CommonUtils.substringBetween(String.valueOf(data3.get(MovieFragment$2.decryptText("4c2c3e0e1a29382d131f322b"))), MovieFragment$2.decryptText("1e3535"), ""));
                owner2.startActivity(intent2, options2.toBundle());
                return;
            case 6:
                RalverelVideoFragment$2 videoCallback = (RalverelVideoFragment$2) target;
                HashMap data4 = (HashMap) obj;
                Intent intent3 = new Intent();
                // The first extra keeps only what StringHelpers.tail returns for the item field,
                // and the third is a fixed false flag, the same shape used by kind 9 and the
                // default branch.
                intent3.putExtra(RalverelVideoFragment$2.decryptMapKey("4e6f76"), com.bumptech.glide.manager.StringHelpers.tail(String.valueOf(data4.get(RalverelVideoFragment$2.decryptMapKey("4d716353477465704e426f76")))));
                intent3.putExtra(RalverelVideoFragment$2.decryptMapKey("4f75757061"), String.valueOf(data4.get(RalverelVideoFragment$2.decryptMapKey("4d71635359676460"))));
                intent3.putExtra(RalverelVideoFragment$2.decryptMapKey("5272776d777b"), false);
                RalverelVideoFragment owner3 = videoCallback.outer;
                // Uses the fragment's stored context field rather than requireContext, which kinds
                // 4 and 5 use.
                intent3.setClass(owner3.context, PlayerActivity.class);
                // No options bundle is passed, so there is no shared-element transition for the
                // player.
                owner3.startActivity(intent3);
                return;
            case 9:
                WwsqActivity$1 wwsqCallback = (WwsqActivity$1) target;
                HashMap data5 = (HashMap) obj;
                Intent intent4 = new Intent();
                // Same three-extra pattern as kind 6: two item fields converted with
                // String.valueOf, followed by a false flag, aimed at WwPlayerActivity.
                intent4.putExtra(WwsqActivity$1.decryptText("224d54"), String.valueOf(data5.get(WwsqActivity$1.decryptText("2155474b40706d54"))));
                intent4.putExtra(WwsqActivity$1.decryptText("2357575243"), String.valueOf(data5.get(WwsqActivity$1.decryptText("2155474b406b654642"))));
                intent4.putExtra(WwsqActivity$1.decryptText("3e50554f5559"), false);
                WwsqActivity owner4 = wwsqCallback.outer;
                intent4.setClass(owner4.context, WwPlayerActivity.class);
                owner4.startActivity(intent4);
                return;
            default:
                XjListFragment$2 xjCallback = (XjListFragment$2) target;
                HashMap data6 = (HashMap) obj;
                Intent intent5 = new Intent();
                // The second extra below is read from the map using a key built from the same
                // input as its extra name.
                intent5.putExtra(XjListFragment$2.decryptText("61544d"), String.valueOf(data6.get(XjListFragment$2.decryptText("644f5e4b7579544d"))));
                intent5.putExtra(XjListFragment$2.decryptText("604e4e4b5a"), String.valueOf(data6.get(XjListFragment$2.decryptText("604e4e4b5a"))));
                intent5.putExtra(XjListFragment$2.decryptText("7d494c564c40"), false);
                XjListFragment owner5 = xjCallback.outer;
                intent5.setClass(owner5.context, XjPlayerActivity.class);
                owner5.startActivity(intent5);
                return;
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // The tab and its position are passed to CgwOneFragment.bindTabTitle; the target must be
        // that fragment whatever kind holds.
        CgwOneFragment.bindTabTitle((CgwOneFragment) target, tab, position);
    }
}
