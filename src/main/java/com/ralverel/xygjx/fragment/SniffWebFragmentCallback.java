/*
 * Takes the result of a background job for one resource URL and hands it, together with that URL,
 * to a SniffResultTask run on the UI thread of the fragment's context. The result is expected to
 * be a String array, and errors are ignored.
 */
package com.ralverel.xygjx.fragment;

import android.annotation.SuppressLint;

import com.ralverel.xygjx.activity.SniffResultTask;

import app.util.BuyerWelfareHolder;

public class SniffWebFragmentCallback extends BuyerWelfareHolder {
	/**
	 * Only its context is used here, as the object that provides runOnUiThread.
	 */
	private final SniffWebFragment fragment;
	private final String resourceUrl;

	public SniffWebFragmentCallback(SniffWebFragment fragment, String resourceUrl) {
		super(1);
		this.fragment = fragment;
		this.resourceUrl = resourceUrl;
	}

	@Override
	public final void onError(Exception e) {

	}

	@SuppressLint({"", "NotifyDataSetChanged"})
	@Override
	public final void onSuccess(Object o) {
		// Throws ClassCastException if the job delivers anything other than a String array.
		String[] strings = (String[]) o;
		fragment.context.runOnUiThread(new SniffResultTask(this, strings, resourceUrl, 1));
	}

	/**
	 * Uses the same hex-pair and chained-XOR decoding as the fragment's version, but with fixed
	 * constants in place of a key argument.
	 */
	public static String stringDecrypt(String encryptStringSrc) {
		try {
			String strHexTable = "";
			int nByteLen = encryptStringSrc.length() / 2;
			char[] cbtEncryptData = encryptStringSrc.toCharArray();
			byte[] btSrcData = new byte[nByteLen];
			for (int i = 0; i < nByteLen; i++) {
				btSrcData[i] = (byte) (strHexTable.indexOf(cbtEncryptData[i * 2]) << 4 | strHexTable.indexOf(cbtEncryptData[i * 2 + 1]));
			}
			byte btKey = (byte) (0x4D);
			btSrcData[0] = (byte) (btSrcData[0] ^ 0x43);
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
