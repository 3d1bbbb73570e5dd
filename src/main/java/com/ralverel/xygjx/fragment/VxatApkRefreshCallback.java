/*
 * Handles the first-page response. It ends the refresh animation and empties the fragment's shared
 * list. It then parses the text into row maps the same way load-more does, and installs a fresh
 * `VxatApkAdapter` over that list with an item-click listener. Because the adapter wraps the
 * fragment's own list, later load-more batches reach it through the range-insert notice.
 */
package com.ralverel.xygjx.fragment;

import android.annotation.SuppressLint;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.xygjx.adapter.VxatApkAdapter;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.FragmentVxatApkBinding;

import java.util.HashMap;

import app.callbacks.StringObjectMapTypeToken;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;
import com.google.gson.JsonSyntaxException;

public final class VxatApkRefreshCallback extends BuyerWelfareHolder {
	/**
	 * Used to reach the fragment's list through `getListmap`.
	 */
	public final VxatApkFragment outer;
	private final FragmentVxatApkBinding refreshBinding;

	@Override
	@SuppressLint("SimpleDateFormat")
	public final void onSuccess(Object o) {
		String p1 = (String) o;
		// Ends the refresh before parsing, so the header stops even when parsing throws.
		refreshBinding.srl.finishRefresh(true);
		try {
			// Cleared first, so a new page 1 replaces the earlier rows rather than extending them.
			outer.getListmap().clear();
			String listData = CommonUtils.replace(CommonUtils.replace(p1, decodeString(""), decodeString("")), decodeString(""), "");
			String[] newItems = listData.split(decodeString(""));
			if (newItems.length != 0) {
				for (String aNewItem : newItems) {
					HashMap<String, Object> hashMap = new HashMap<>();
					// Builds the same four entries per item as load-more; the fourth joins two
					// rewritten forms of the item with a separator.
					hashMap.put(decodeString(""), CommonUtils.replace(aNewItem, decodeString(""), decodeString("")));
					hashMap.put(decodeString(""), CommonUtils.replace(aNewItem, decodeString(""), decodeString("")));
					hashMap.put(decodeString(""), CommonUtils.replace(aNewItem, decodeString(""), decodeString("")));
					hashMap.put(decodeString(""), CommonUtils.replace(aNewItem, decodeString(""), decodeString("")) + decodeString("") + CommonUtils.replace(aNewItem, decodeString(""), decodeString("")));
					outer.getListmap().add(hashMap);
				}
				// Animates the change when the new adapter swaps in.
				TransitionManager.beginDelayedTransition(refreshBinding.rv, new AutoTransition());
				// A new adapter is created on every refresh; it holds the shared list, not a copy
				// of it.
				BaseAdapter adapter = new VxatApkAdapter(outer.getListmap());
				adapter.setOnItemClickListener(new StringObjectMapTypeToken(11,VxatApkRefreshCallback.this));
				refreshBinding.rv.setAdapter(adapter);
			}
		} catch (JsonSyntaxException | NullPointerException | StringIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}

	public VxatApkRefreshCallback(VxatApkFragment outer, FragmentVxatApkBinding refreshBinding) {
		super(2);
		this.outer = outer;
		this.refreshBinding = refreshBinding;
	}

	/**
	 * Same hex-pair and chained-XOR scheme as the fragment's decoder, with the key 0x5D and a
	 * first-byte mask of 0x01.
	 */
	public static String decodeString(String str) {
		try {
			int byteLength = str.length() / 2;
			char[] hexChars = str.toCharArray();
			byte[] byteArray = new byte[byteLength];
			for (int i = 0; i < byteLength; i++) {
				int high = "".indexOf(hexChars[i * 2]) << 4;
				int low = "".indexOf(hexChars[i * 2 + 1]);
				byteArray[i] = (byte) (high | low);
			}
			byte xorKey = (byte)0x5D;
			byteArray[0] = (byte) (byteArray[0] ^ 0x01);
			for (int i = 1; i < byteLength; i++) {
				byteArray[i] = (byte) (byteArray[i - 1] ^ byteArray[i] ^ xorKey);
			}

			return new String(byteArray, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	@Override
	public final void onError(Exception e) {
		// Only stops the spinner; the page number is already back at 1 and the list is left as it
		// was.
		refreshBinding.srl.finishRefresh(false);
	}
}
