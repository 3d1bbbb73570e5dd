/*
 * Item-click listener that keeps two untyped references and chooses its behaviour by kind. Kind 3
 * hands the click to RandomActivity.handleBackClick. Any other kind selects the clicked row in a
 * music search adapter, shows a loading dialog and queues an HTTP request for that row, with a
 * MusicItemCallback as the result handler.
 */
package app.callbacks;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.xygjx.activity.RandomActivity;
import com.ralverel.xygjx.adapter.HomeMusicSearchAdapter;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.FragmentVxatApkBinding;
import com.ralverel.xygjx.fragment.HomeMusicFragment;
import com.ralverel.xygjx.fragment.HomeMusicFragment$3;
import com.ralverel.xygjx.fragment.MusicItemCallback;
import com.ralverel.xygjx.fragment.VxatApkFragment;

import java.util.HashMap;

import http.HttpRequest;
import app.util.CommonUtils;
import android.net.Uri;

public final class DispatchLambda implements BaseAdapter.OnItemClickListener {
  public final int kind;
  public final Object first;
  public final Object second;

  @Override
  public final void onItemClick(View view, int n, Object object) {
    // The default block comes first in the source, but a kind of 3 still jumps straight to case 3.
    // Every other value falls into the default block.
    switch (this.kind) {
      default: {
        HomeMusicFragment$3 owner = (HomeMusicFragment$3)this.first;
        HomeMusicSearchAdapter homeMusicSearchAdapter = (HomeMusicSearchAdapter)this.second;
        HashMap hashMap = (HashMap)object;
        // Calling getClass() throws NullPointerException here if the owner is null, before any
        // dialog or request starts.
        owner.getClass();
        homeMusicSearchAdapter.setSelection(n);
        HomeMusicFragment homeMusicFragment = owner.fragment;
        // The loading dialog is shown before the request is built and queued.
        CommonUtils.showLoadingDialog(homeMusicFragment.context);
        HttpRequest httpRequest = new HttpRequest();
        String string2 = HomeMusicFragment$3.stringDecrypt("02524e4a045b4e0c4c4345090b504c560f03430f0c4c4345091302171518504c56071902");
        String string3 = HomeMusicFragment$3.stringDecrypt("05534c0318504c5607180c0c0342591c43475b1610424f565d594865644950105a0e475351425b071e530d5b1a554317");
        FragmentActivity fragmentActivity = homeMusicFragment.context;
        // The URL is a decoded prefix followed by a URI-encoded suffix. The suffix is a second
        // decoded string joined to a value from the clicked row's map, with one decoded substring
        // replaced by "". If the key is missing, String.valueOf yields the text "null" instead of
        // throwing.
        httpRequest.url = string2 + Uri.encode(string3 + CommonUtils.replace(String.valueOf(hashMap.get(HomeMusicFragment$3.stringDecrypt("27564854445f5543"))), HomeMusicFragment$3.stringDecrypt("275648544452"), ""));
        // The callback gets the owner, the clicked row's map and the clicked view.
        httpRequest.build().enqueue(new MusicItemCallback(owner, hashMap, view));
        break;
      }
      // This is the last case, so it needs no break.
      case 3: {
        RandomActivity.handleBackClick((RandomActivity)this.first, (View)this.second, view, (HashMap)object, n);
      }
    }
  }

  public DispatchLambda(int n, Object object, Object object2) {
    this.kind = n;
    this.first = object;
    this.second = object2;
  }

}
