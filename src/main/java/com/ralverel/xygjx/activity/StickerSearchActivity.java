/*
 * Runs a sticker search screen: the search key on the keyboard or a pull-to-refresh fetches a
 * first page from offset 0, and pull-up fetches further pages at offsets 100 apart. Each
 * first-page response is parsed with Gson into a list of maps and shown through a fresh
 * StickerAdapter in a two-column staggered grid, while load-more appends into that same list. The
 * fields ye and searchSeq are shared by all three request paths: ye holds the page offset and
 * searchSeq counts new searches so stale load-more replies can be dropped.
 */
package com.ralverel.xygjx.activity;

import android.widget.Toast;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.xygjx.adapter.StickerAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ActivityStickerSearchBinding;

import http.HttpRequest;
import app.listener.ActionDispatcher;
import app.util.CommonUtils;
import app.util.BuyerWelfareHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class StickerSearchActivity extends BaseActivity<ActivityStickerSearchBinding> {
  // Offset of the current result page, advanced by 100 per load-more
  private int ye = 0;
  /**
   * Bumped by every new search or refresh; loadMore captures it so a reply that arrives after a
   * newer search started is ignored.
   */
  private int searchSeq;
  private HashMap<String, Object> map = new HashMap<>();
  /**
   * Backs the current adapter; loadMore appends into it, so it must stay the same list object the
   * adapter was built with.
   */
  private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
  /**
   * Holds only the most recent page from loadMore, used to compute the inserted range.
   */
  private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
  private String string;

  @Override
  public void initActivity(Bundle savedInstanceState) {
    var b = com.gyf.immersionbar.ImmersionBar.with(this);
    b.transparentStatusBar();
    b.titleBar(binding.toolbar);
    // Dark status bar text and navigation icons are chosen unless uiMode equals 33 exactly.
    b.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
    b.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
    b.init();
    setSupportActionBar(binding.toolbar);
    binding.ctl.setTitle(stringDecrypt("", 9));
    binding.ctl.setSubtitle(stringDecrypt("", 9));
    binding.toolbar.setNavigationOnClickListener(v -> navigateBack(v));
    CommonUtils.setTouchFeedback(binding.rv, 10);
    // A large cache size keeps bound item views alive instead of rebinding them while scrolling.
    binding.rv.setItemViewCacheSize(9999);
    binding.textInputEditText.addTextChangedListener(
        new TextWatcher() {

          @Override
          public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

          @Override
          public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Clears the empty-query error as soon as the user types again.
            binding.textInputLayout.setErrorEnabled(false);
          }

          @Override
          public void afterTextChanged(Editable editable) {}
        });
    binding.textInputEditText.setOnEditorActionListener(
        (v, actionId, event) -> {
          // Only the search action is consumed; returning false for other actions lets the editor
          // handle them normally.
          if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
              CommonUtils.showLoadingDialog(context);
              // A new search restarts at offset 0 and invalidates any load-more still in flight.
              ye = 0;
              searchSeq++;
              HttpRequest httpRequest = new HttpRequest();
              httpRequest.url =
                  stringDecrypt("", 9)
                      + ye
                      + stringDecrypt("", 9)
                      + binding.textInputEditText.getText();
              httpRequest.addHeader(stringDecrypt("", 9), stringDecrypt("", 9));
              httpRequest
                  .build()
                  .enqueue(
                      new StickerSearchActivity$2(StickerSearchActivity.this) {

                        @Override
                        public void onSuccess(Object arg0) {
                          String arg1 = (String) arg0;
                          // The loading dialog is dismissed before parsing, so it closes even when
                          // parsing fails.
                          CommonUtils.loadingDialog.dismiss();
                          try {
                            // Replaces listmap with a new list, so the new adapter below and later
                            // load-more appends share this object.
                            listmap = new Gson().fromJson(arg1, new ListMapTypeToken3().getType());
                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                            BaseAdapter adapter = new StickerAdapter(listmap);
                            adapter.setOnItemClickListener(new ActionDispatcher(4, this));
                            StaggeredGridLayoutManager staggeredGridLayoutManager =
                                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            staggeredGridLayoutManager.setGapStrategy(
                                StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                            binding.rv.addOnScrollListener(
                                new StaggeredScrollListener(staggeredGridLayoutManager));
                            binding.rv.setLayoutManager(staggeredGridLayoutManager);
                            binding.rv.setItemAnimator(new DefaultItemAnimator());
                            binding.rv.setAdapter(adapter);
                          } catch (JsonSyntaxException e) {
                            e.printStackTrace();

                          } catch (NullPointerException e) {
                            e.printStackTrace();
                          }
                        }

                        @Override
                        public void onError(Exception arg0) {
                          CommonUtils.loadingDialog.dismiss();
                          Toast.makeText(context, String.valueOf(arg0), Toast.LENGTH_SHORT).show();
                        }
                      });

            } else {
              binding.textInputLayout.setErrorEnabled(true);
              binding.textInputLayout.setError(stringDecrypt("", 9));
            }
            // True marks the search action as handled, including the empty-query case that only
            // shows an error.
            return true;
          }
          return false;
        });
    binding.srl.setOnRefreshListener(refreshLayout -> refreshSearch(refreshLayout));
    binding.srl.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));
  }

  /**
   * Behaves like the keyboard search but reports completion through the refresh header instead of
   * a loading dialog; it does not check for an empty query.
   */
  private void refreshSearch(RefreshLayout refreshLayout) {
    ye = 0;
    searchSeq++;
    HttpRequest httpRequest = new HttpRequest();
    httpRequest.url =
        stringDecrypt("", 9)
            + ye
            + stringDecrypt("", 9)
            + binding.textInputEditText.getText();
    httpRequest.addHeader(stringDecrypt("", 9), stringDecrypt("", 9));
    httpRequest
        .build()
        .enqueue(
            new StickerSearchActivity$1(StickerSearchActivity.this) {

              @Override
              public void onSuccess(Object arg0) {
                String arg1 = (String) arg0;
                // Refresh finishes before parsing, so a malformed reply still stops the spinner.
                binding.srl.finishRefresh(true);
                try {
                  listmap = new Gson().fromJson(arg1, new MapListTypeTokenD().getType());
                  TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                  BaseAdapter adapter = new StickerAdapter(listmap);
                  adapter.setOnItemClickListener(new androidx.core.view.inputmethod.ItemCallbackDispatcher(11, this));
                  var y = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                  y.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                  binding.rv.addOnScrollListener(new StaggeredScrollListener(y));
                  binding.rv.setLayoutManager(y);
                  binding.rv.setItemAnimator(new DefaultItemAnimator());
                  binding.rv.setAdapter(adapter);
                } catch (JsonSyntaxException e) {
                  e.printStackTrace();

                } catch (NullPointerException e) {
                  e.printStackTrace();
                }
              }

              @Override
              public void onError(Exception arg0) {
                binding.srl.finishRefresh(false);
              }
            });
  }

  private void loadMore(RefreshLayout refreshLayout) {
    // Advances the offset before the request, e.g. from 100 to 200 for the third page; onError
    // rolls it back.
    ye += 100;
    // Snapshot of the search generation at request time, compared when the reply arrives.
    final int seq = searchSeq;
    HttpRequest httpRequest = new HttpRequest();
    httpRequest.url =
        stringDecrypt("", 9)
            + ye
            + stringDecrypt("", 9)
            + binding.textInputEditText.getText();
    httpRequest.addHeader(stringDecrypt("", 9), stringDecrypt("", 9));
    httpRequest
        .build()
        .enqueue(
            new BuyerWelfareHolder(2) {

              @Override
              public void onSuccess(Object arg0) {
                String arg1 = (String) arg0;
                // Load-more is finished before the staleness check, so the footer stops even for a
                // reply that is discarded.
                binding.srl.finishLoadMore(true);
                if (seq != searchSeq) return;
                try {
                  listmap1 = new Gson().fromJson(arg1, new ArrayListMapTypeToken().getType());
                  TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                  // Appends in place because the adapter holds listmap; e.g. 100 items plus a
                  // 40-item page gives 140, and the range inserted starts at 100 with count 40.
                  listmap.addAll(listmap1);
                  Objects.requireNonNull(binding.rv.getAdapter())
                      .notifyItemRangeInserted(
                          listmap.size() - listmap1.size(), listmap1.size());
                } catch (JsonSyntaxException e) {
                  e.printStackTrace();

                } catch (NullPointerException e) {
                  e.printStackTrace();
                }
              }

              @Override
              public void onError(Exception arg0) {
                binding.srl.finishLoadMore(false);
                // When a newer search has started it has already reset ye, so rolling back here
                // would corrupt the new offset.
                if (seq != searchSeq) return;
                // Undoes the advance made before the request, so the next pull-up retries the same
                // page.
                ye -= 100;
              }
            });
  }

  private void navigateBack(View v) {
    onBackPressed();
  }

  /**
   * Uses reflection to find the NumberPicker field whose name matches the decoded string and sets
   * it to an opaque red ColorDrawable, stopping at the first match.
   */
  private void setNumberPickerDividerColor(NumberPicker numberPicker) {
    Field[] pickerFields = NumberPicker.class.getDeclaredFields();
    for (Field pf : pickerFields) {
      if (pf.getName().equals(stringDecrypt("", 9))) {
        pf.setAccessible(true);
        try {
          ColorDrawable colorDrawable = new ColorDrawable(0xFFFF0000);
          // If the field is not a Drawable type or is inaccessible, the exception is printed and
          // the picker is left unchanged.
          pf.set(numberPicker, colorDrawable);
        } catch (IllegalArgumentException
            | Resources.NotFoundException
            | IllegalAccessException e) {
          e.printStackTrace();
        }
        break;
      }
    }
  }

  // Decodes a hex string whose bytes are XOR-chained with a key derived from the second argument
  public static String stringDecrypt(String s, int key) {
    try {
      // Every two hex characters form one byte, so an odd trailing character is ignored.
      int length = s.length();
      int size = length / 2;
      char[] s2ca = s.toCharArray();
      byte[] b = new byte[size];
      for (int i = 0; i < size; ++i) {
        // Each character's position in the lookup string gives one nibble: the first character is
        // shifted into the high four bits and OR-ed with the second as the low four bits.
        b[i] = (byte) ((byte) (("".indexOf(s2ca[i * 2])) << 4) | (byte) "".indexOf(s2ca[i * 2 + 1]));
      }
      // For the key 9 used throughout, the chaining mask is 9 XOR 36 = 45.
      byte keyB = (byte) (key ^ 36);
      b[0] = (byte) (b[0] ^ 40);
      for (int i = 1; i < size; ++i) {
        // Each byte is XOR-ed with the already decoded previous byte and the mask, so bytes must
        // be decoded strictly in order from index 0.
        b[i] = (byte) (b[i] ^ b[i - 1] ^ keyB);
      }
      return new String(b, "");
    } catch (Exception e) {
      // Any failure is printed rather than thrown, and the method falls through to return an empty
      // string.
      e.printStackTrace();
    }
    return "";
  }
}
