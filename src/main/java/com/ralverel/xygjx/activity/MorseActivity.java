/*
 * Converts the text typed into one input field to or from Morse with MorseCodec and shows the
 * result in a text view, with a copy button that puts that result on the clipboard. initActivity
 * styles the system bars and toolbar, then wires the toolbar back arrow and three buttons to the
 * private handlers. The static bridge methods let outside listener classes call those same
 * handlers. Encode and decode follow one pattern: empty input gets a toast; otherwise the root
 * layout is animated and the output is replaced by the codec result, or by a fallback message if
 * the codec throws.
 */
package com.ralverel.xygjx.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.core.LayoutTransitions;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityMorseBinding;

import app.util.CommonUtils;
import app.util.MorseCodec;

public class MorseActivity extends BaseActivity<ActivityMorseBinding> {

	/**
	 * Empty or null input stops here with a toast and leaves the previous output unchanged. A
	 * fresh MorseCodec is built on each click, so no codec state carries over between conversions.
	 */
	private void encodeClick(View v) {
		if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
			Toast.makeText(context, stringDecrypt("", 74), Toast.LENGTH_SHORT).show();
		} else {
			LayoutTransitions.animate(binding.getRoot());
			try {
				MorseCodec m = new MorseCodec();
				binding.textview.setText(m.encode(String.valueOf(binding.textInputEditText.getText())));
			} catch (Exception e) {
				// Any codec failure is logged and the output is overwritten, so text from an
				// earlier run never stays on screen looking like the result of this input.
				e.printStackTrace();
				binding.textview.setText(stringDecrypt("", 74));
			}
		}
	}

	/**
	 * Mirrors encodeClick with decode in place of encode; keep the two in step when changing
	 * validation or error handling.
	 */
	private void decodeClick(View v) {
		if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
			Toast.makeText(context, stringDecrypt("", 74), Toast.LENGTH_SHORT).show();
		} else {
			LayoutTransitions.animate(binding.getRoot());
			try {
				MorseCodec m = new MorseCodec();
				binding.textview.setText(m.decode(String.valueOf(binding.textInputEditText.getText())));
			} catch (Exception e) {
				e.printStackTrace();
				binding.textview.setText(stringDecrypt("", 74));
			}
		}
	}

	private void navigationClick(View v) {
		onBackPressed();
	}

	/**
	 * Copies whatever the output view shows at that moment, which can be a fallback error message
	 * or empty text if nothing has been converted yet.
	 */
	private void copyClick(View v) {
		((ClipboardManager) context.getSystemService(stringDecrypt("", 74))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 74), binding.textview.getText().toString()));
		Toast.makeText(context, stringDecrypt("", 74), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void initActivity(Bundle savedInsanceState) {
		// 沉浸式
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// The whole uiMode value is compared, not just a masked night bit, so dark status-bar and
		// navigation icons are chosen for every configuration except exactly 0x21.
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 0x21);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 0x21);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 74));
		binding.ctl.setSubtitle(stringDecrypt("", 74));
		binding.toolbar.setNavigationOnClickListener(this::navigationClick);
		CommonUtils.setTouchFeedback(binding.linear, 10);

		binding.button1.setOnClickListener(this::encodeClick);

		binding.button2.setOnClickListener(this::decodeClick);

		binding.copy.setOnClickListener(this::copyClick);

	}

	/**
	 * Turns pairs of characters into bytes by looking each character up in a fixed alphabet, one
	 * as the high nibble and one as the low nibble. It then undoes a chained XOR: byte 0 is XORed
	 * with 0x6D, and each later byte becomes the previous result ^ the input byte ^ the key. With
	 * xorKey 74 the key is 0x4A ^ 0x4D = 0x07. Any exception is logged and returns an empty
	 * string, so callers never see a throw.
	 */
	public static String stringDecrypt(String hexString, int xorKey) {
        try {
            int length = hexString.length() / 2;
            byte[] bytes = new byte[length];
            char[] chars = hexString.toCharArray();
            
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                bytes[i] = (byte) (("".indexOf(chars[index]) << 4) | "".indexOf(chars[index + 1]));
            }

            byte key = (byte) (xorKey ^ 0x4D);
            byte first = (byte) (bytes[0] ^ 0x6D); 
            bytes[0] = first;

            for (int j = 1; j < length; j++) {
                first = (byte) (first ^ bytes[j] ^ key);
                bytes[j] = first;
            }

            return new String(bytes, ""); 
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
	}

    // Static entry points for the merged listener classes that dispatch to this screen.
    public static void bridgeButton1Click(MorseActivity a, android.view.View v) { a.encodeClick(v); }
    public static void bridgeButton2Click(MorseActivity a, android.view.View v) { a.decodeClick(v); }
    public static void bridgeCopyClick(MorseActivity a, android.view.View v) { a.copyClick(v); }
    public static void bridgeNavigationClick(MorseActivity a, android.view.View v) { a.navigationClick(v); }
}
