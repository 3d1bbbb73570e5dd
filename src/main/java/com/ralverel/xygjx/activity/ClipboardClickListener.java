/*
 * Handles a click in one of two modes fixed at construction: kind 0 copies a string to the system
 * clipboard and confirms with a toast, and any other kind passes the click, with its chip, to the
 * home adapter's chip handler.
 */
package com.ralverel.xygjx.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.manager.StringHelpers;
import com.google.android.material.chip.Chip;
import com.ralverel.xygjx.adapter.HomeTwoAdapter;

public final class ClipboardClickListener implements View.OnClickListener {
	// kind == 0 copies a link to the clipboard; any other kind forwards a chip click to the adapter
	public final int kind;
	/**
	 * onClick casts this to StringArrayCallback for kind 0 and to HomeTwoAdapter otherwise, so it
	 * must agree with the kind given.
	 */
	public final Object context;
	public final Object data;

	@Override
	public void onClick(View view) {
		switch (kind) {
			case 0:
				{
					// These casts sit outside the try, so a context or data of the wrong type
					// throws here instead of being swallowed.
					StringArrayCallback handler = (StringArrayCallback) this.context;
					String text = (String) this.data;
					try {
						ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(StringArrayCallback.decodeString(""));
						ClipData clip = ClipData.newPlainText(
								StringArrayCallback.decodeString(""),
								StringHelpers.tail(StringArrayCallback.decodeString("") + text)
						);
						clipboard.setPrimaryClip(clip);
						Toast.makeText(handler.owner.outer.context, StringArrayCallback.decodeString(""), Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						// A failure while copying is only logged, and the toast is skipped because
						// it comes after the failing step.
						e.printStackTrace();
					}
					return;
				}
			default:
				HomeTwoAdapter.onChipClicked((HomeTwoAdapter) this.context, (Chip) this.data, view);
				return;
		}
	}

	public ClipboardClickListener(int kind, Object context, Object data) {
		this.kind = kind;
		this.context = context;
		this.data = data;
	}
}
