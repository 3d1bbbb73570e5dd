/*
 * Shows stickers for the query held in string as a two-column staggered grid, fetched by offset
 * from a URL built around that query. Pull-to-refresh resets the offset to 0 and replaces the
 * list, the adapter and the layout manager. Load-more advances the offset by 100 and appends the
 * new items to the existing list. refresh(String) changes the query and starts the same refresh
 * path through the refresh layout.
 */
package com.ralverel.xygjx.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ralverel.xygjx.adapter.StickerAdapter;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentWallBinding;

import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import listeners.ItemClickListener;
import app.util.BuyerWelfareHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class StickerFragment extends BaseFragment<FragmentWallBinding> {
	private String string;
	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
	/**
	 * Is 0 after a refresh and grows by 100 on each load-more; a failed load-more rolls it back.
	 */
	private int offset = 0;

	public StickerFragment() {
	}

	public StickerFragment(String string) {
		this.string = string;
		keep(string);
	}

	public void refresh(String string) {
		this.string = string;

		// autoRefresh fires the refresh listener set in onInitView, so this needs the view to
		// exist.
		binding.srl.autoRefresh();
	}

	@Override
	public void lazyLoad() {

	}

	@Override
	public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity activity) {
		if (string == null) string = kept(); // a page the system made again has it only in its arguments
		// A very large cache keeps already-bound item views in memory instead of rebinding them
		// while scrolling.
		binding.rv.setItemViewCacheSize(9999);
		binding.srl.setOnRefreshListener(refreshLayout -> refreshStickers(binding, refreshLayout));
		binding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreStickers(binding, refreshLayout));
		binding.srl.autoRefresh();
	}

	private void refreshStickers(FragmentWallBinding binding, RefreshLayout refreshLayout) {
		offset = 0;
		HttpRequest request = new HttpRequest();
		// The offset and the query are placed between decoded pieces of the URL.
		request.url = stringDecrypt("", 94) + offset + stringDecrypt("", 94) + string;
		request.addHeader(stringDecrypt("", 94), stringDecrypt("", 94));
		request.build().enqueue(new StickerFragment$2(StickerFragment.this) {

			@SuppressLint("SimpleDateFormat")
			@Override
			public void onSuccess(Object o) {
				String json = (String) o;
				// The refresh spinner is stopped before parsing, so it ends even if parsing then
				// fails.
				binding.srl.finishRefresh(true);
				try {
					Gson jsonConverter = new Gson();
					Object stepListData = jsonConverter.fromJson(json, new StringObjectMapTypeTokenC().getType());
					// Replaces listmap, so a later load-more appends to this new list rather than
					// the old one.
					listmap = (ArrayList<HashMap<String, Object>>) stepListData;
					TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
					BaseAdapter stickerAdapter = new StickerAdapter(listmap);
					stickerAdapter.setOnItemClickListener(new ItemClickListener(12, this));
					StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
					manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
					binding.rv.addOnScrollListener(new StaggeredScrollListener2(manager));
					binding.rv.setLayoutManager(manager);
					binding.rv.setItemAnimator(new DefaultItemAnimator());
					binding.rv.setAdapter(stickerAdapter);
				} catch (JsonSyntaxException | NullPointerException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Exception e) {
				binding.srl.finishRefresh(false);
			}

			public static String stringDecrypt(String encryptStringSrc) {
				try {
					String strHexTable = "";
					int nByteLen = encryptStringSrc.length() / 2;
					char[] cbtEncryptData = encryptStringSrc.toCharArray();
					byte[] btSrcData = new byte[nByteLen];
					for (int i = 0; i < nByteLen; i++) {
						btSrcData[i] = (byte) (strHexTable.indexOf(cbtEncryptData[i * 2]) << 4 | strHexTable.indexOf(cbtEncryptData[i * 2 + 1]));
					}
					byte btKey = (byte) 70;
					btSrcData[0] = (byte) (btSrcData[0] ^ 0x7A);
					for (int i = 1; i < nByteLen; i++) {
						btSrcData[i] = (byte) (btSrcData[i - 1] ^ btSrcData[i] ^ btKey);
					}
					return new String(btSrcData, "");

				} catch (Exception e) {
					e.printStackTrace();

				}
				return "";
			}
		});

	}

	private void loadMoreStickers(FragmentWallBinding binding, RefreshLayout refreshLayout) {
		offset += 100;
		HttpRequest request = new HttpRequest();
		request.url = stringDecrypt("", 94) + offset + stringDecrypt("", 94) + string;
		request.addHeader(stringDecrypt("", 94), stringDecrypt("", 94));
		request.build().enqueue(new BuyerWelfareHolder(2) {

			@Override
			public void onSuccess(Object o) {
				String json = (String) o;
				binding.srl.finishLoadMore(true);
				try {
					Gson jsonConverter = new Gson();
					Object stickerListData = jsonConverter.fromJson(json, new ListTypeToken15().getType());
					listmap1 = (ArrayList<HashMap<String, Object>>) stickerListData;
					TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
					listmap.addAll(listmap1);
					// The start index is computed after addAll: with 100 items already shown and
					// 40 new ones, the list holds 140 and the insert is reported at 140 - 40 = 100
					// for 40 items.
					Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
				} catch (JsonSyntaxException | NullPointerException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Exception e) {
				binding.srl.finishLoadMore(false);
				// Undoes the step taken at the start, so the next load-more asks for the same
				// offset again: 200 becomes 300 on the request and goes back to 200 on failure.
				offset -= 100;
			}
		});
	}

	/**
	 * Uses the same decoding as the fragment's version, except the XOR key is key ^ 0x22 and byte
	 * 0 uses a different constant.
	 */
	public static String stringDecrypt(String encryptStringSrc, int key) {
		try {
			String strHexTable = "";
			int nByteLen = encryptStringSrc.length() / 2;
			char[] cbtEncryptData = encryptStringSrc.toCharArray();
			byte[] btSrcData = new byte[nByteLen];
			for (int i = 0; i < nByteLen; i++) {
				btSrcData[i] = (byte) (strHexTable.indexOf(cbtEncryptData[i * 2]) << 4 | strHexTable.indexOf(cbtEncryptData[i * 2 + 1]));
			}
			byte btKey = (byte) (key ^ 0x22);
			btSrcData[0] = (byte) (btSrcData[0] ^ 0x3A);
			for (int i = 1; i < nByteLen; i++) {
				btSrcData[i] = (byte) (btSrcData[i - 1] ^ btSrcData[i] ^ btKey);
			}
			return new String(btSrcData, "");

		} catch (Exception e) {
			e.printStackTrace();

		}
		return "";
	}
}
