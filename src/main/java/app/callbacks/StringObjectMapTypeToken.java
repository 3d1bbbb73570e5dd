/*
 * Bundles many unrelated UI callbacks in one class: tab setup, item clicks, a Consumer, an
 * activity result, palette generation and slider label formatting. Each method casts the single
 * stored target to the type its caller expects. Only onConfigureTab and onItemClick branch on
 * kind; the other methods ignore it. An instance therefore has to be built with a target that
 * matches whichever interface method will actually be called, or the cast throws
 * ClassCastException.
 */
package app.callbacks;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.WindowInsetsCompat;
import androidx.palette.graphics.Palette;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ralverel.xygjx.PanActivity;
import com.ralverel.xygjx.activity.AppManagerActivity;
import com.ralverel.xygjx.activity.AppManagerActivity$2;
import com.ralverel.xygjx.activity.HistoryActivity;
import com.ralverel.xygjx.activity.HistoryActivity$1;
import com.ralverel.xygjx.activity.MusicSearchActivity;
import com.ralverel.xygjx.activity.PictureWaterActivity;
import com.ralverel.xygjx.activity.RalverelVideoActivity;
import com.ralverel.xygjx.activity.StickerSearchActivity;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemHistoryBinding;
import com.ralverel.xygjx.fragment.HomeOneFragment;
import com.ralverel.xygjx.fragment.VxatApkFragment$2;
import com.ralverel.xygjx.fragment.VxatApkRefreshCallback;
import com.ralverel.xygjx.fragment.VxatApkOwner;
import com.ralverel.xygjx.hide.chiguawang.CgwOneListFragment;
import com.ralverel.xygjx.hide.xiangjiao.XjCategoryActivity;
import com.ralverel.xygjx.hide.xiangjiao.XjCategoryActivity$1;
import com.ralverel.xygjx.hide.xiangjiao.XjThreeFragment;
import com.ralverel.xygjx.widget.KWebView;

import java.util.HashMap;
import java.util.Objects;

import model.AppInfo;
import androidx.core.util.Consumer;
import http.HttpRequest;
import com.google.android.material.slider.LabelFormatter;
import app.util.CommonUtils;

public final class StringObjectMapTypeToken implements TabLayoutMediator.TabConfigurationStrategy, BaseAdapter.OnItemClickListener, Consumer, ActivityResultCallback, Palette.PaletteAsyncListener, LabelFormatter {
  /**
   * Picks the branch in onConfigureTab and onItemClick. Each value implies a different required
   * type for target.
   */
  public final int kind;
  public final Object target;

  @Override
  public final void accept(Object object) {
    // The target must be a KWebView and the argument a Long. The page loaded comes from
    // KWebView.stringDecrypt on a constant, so it is the same address on every call.
    WebView webView = (KWebView)this.target;
    Long l = (Long)object;
    int n = KWebView.STATE;
    webView.getClass();
    webView.loadUrl(KWebView.stringDecrypt("42120e0e0b090802001d5754071e131201405d120e0e272914115d501b083e25031e081f5416024d141d1c4300155612150f0111120343501b08283010111112031e2822342c1f3036151154165605001852176b72746a5e1e19120e230500187e15020a5e141d1c4300170b"));
  }

  @Override
  public final void onGenerated(Palette palette) {
    MaterialCardView materialCardView = ((ItemHistoryBinding)this.target).layout;
    // A null palette throws NullPointerException here, before any colour is read.
    Objects.requireNonNull(palette);
    // Integer.MIN_VALUE is 0x80000000. It is the fallback used when there is no muted swatch, and
    // as an ARGB colour it is black at about half opacity.
    materialCardView.setCardBackgroundColor(palette.getMutedColor(Integer.MIN_VALUE));
  }

  @Override
  public final void onConfigureTab(TabLayout.Tab tab, int n) {
    // Kind 2 hands the tab to PanActivity. Any other kind expects an XjCategoryActivity$1 target.
    switch (this.kind) {
      default: {
        // The title is taken from the outer activity's tab title list at position n. That list
        // must hold at least n+1 entries, or the get throws.
        tab.setText((CharSequence)XjCategoryActivity.getTabTitles(((XjCategoryActivity$1)this.target).outer).get(n));
        break;
      }
      case 2: {
        PanActivity.setupTab((PanActivity)this.target, tab, n);
      }
    }
  }

  @Override
  public final void onItemClick(View view, int n, Object object) {
    // Kinds 10, 7, 4 and 3 have their own branches. Every other kind treats target as a
    // VxatApkRefreshCallback and fetches the clicked item over HTTP.
    switch (this.kind) {
      default: {
        VxatApkRefreshCallback owner = (VxatApkRefreshCallback)this.target;
        HashMap hashMap = (HashMap)object;
        CommonUtils.showLoadingDialog(owner.outer.context);
        HttpRequest httpRequest = new HttpRequest();
        // The request URL is the clicked map's value under a decoded key. If that key is missing,
        // the URL becomes the text "null".
        httpRequest.url = String.valueOf(hashMap.get(VxatApkFragment$2.stringDecrypt("745a43")));
        // The response handler gets both the owner and the clicked map.
        httpRequest.build().enqueue(new VxatApkOwner(owner, hashMap));
        break;
      }
      case 10: {
        HomeOneFragment.onItemClicked((HomeOneFragment)this.target, view, (HashMap)object, n);
        break;
      }
      case 7: {
        RalverelVideoActivity.onVideoItemClick((RalverelVideoActivity)this.target, view, (HashMap)object, n);
        break;
      }
      case 4: {
        // The clicked object is cast to a map, but the copied text is read from the activity's own
        // list at position n. So n must be a valid index into that list.
        HistoryActivity$1 listener = (HistoryActivity$1)this.target;
        HashMap hashMap = (HashMap)object;
        listener.getClass();
        String string2 = HistoryActivity$1.stringDecrypt("c5147b2515471a0a6e2d2979");
        HistoryActivity historyActivity = listener.outer;
        // The value is trimmed before it is copied, under a label decoded from a constant.
        CommonUtils.copyText(historyActivity, string2, String.valueOf(((HashMap)HistoryActivity.getListmap(historyActivity).get(n)).get(HistoryActivity$1.stringDecrypt("4646"))).trim());
        break;
      }
      case 3: {
        // This is the last case, so no break is needed. The clicked object must be an AppInfo.
        AppManagerActivity$2 queryListener = (AppManagerActivity$2)this.target;
        AppInfo item = (AppInfo)object;
        AppManagerActivity.onAppItemClick(queryListener.outer, item, n);
      }
    }
  }

  public StringObjectMapTypeToken(int n, Object object) {
    this.kind = n;
    this.target = object;
  }

  @Override
  public final void onActivityResult(Object object) {
    // The result object must be a Uri.
    PictureWaterActivity.handlePickedImage((PictureWaterActivity)this.target, (Uri)object);
  }

  @Override
  public final String getFormattedValue(float f) {
    // Slider labels are formatted by the target MusicSearchActivity.
    return MusicSearchActivity.formatSliderValue((MusicSearchActivity)this.target, f);
  }
}
