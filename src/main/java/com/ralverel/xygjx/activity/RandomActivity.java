/*
 * Lets the user enter a lower and an upper whole-number bound, pick a count on a slider, and
 * generate that many random integers in the inclusive range. The numbers appear in a two-column
 * staggered list, and tapping one copies it to the clipboard. initActivity wires the toolbar,
 * input fields and buttons. generateRandomNumbers validates the input, fills listmap with one
 * single-entry map per value and installs an AbbreviationAdapter over it, while clearForm empties
 * the fields and listmap. Labels, errors, map keys and the clipboard service name all come from
 * stringDecrypt, and the static methods at the end forward to the private handlers.
 */
package com.ralverel.xygjx.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.core.LayoutTransitions;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.AbbreviationAdapter;
import com.ralverel.xygjx.adapter.IptvAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityRandomBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import app.util.CommonUtils;

public class RandomActivity extends BaseActivity<ActivityRandomBinding> {

	/**
	 * Scratch map for the row being built; generateRandomNumbers replaces it with a fresh instance
	 * for each value, so every list entry is its own map.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Rows shown by the recycler; the same list instance is handed to each adapter, so the screen
	 * is emptied or refilled by changing this list and installing a new adapter.
	 */
	private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar sbc = ImmersionBar.with(this);
		sbc.transparentStatusBar();
		sbc.titleBar(binding.toolbar);
		sbc.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		sbc.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		sbc.init();

		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("",99));
		binding.ctl.setSubtitle(stringDecrypt("",99));
		binding.toolbar.setNavigationOnClickListener(v -> onBackClicked(v));
		CommonUtils.setTouchFeedback(binding.linear, 10);
		// A very large view cache keeps rows that were already bound in memory instead of
		// recycling them.
		binding.rv.setItemViewCacheSize(9999);
		binding.seekbar1.setLabelFormatter(value -> sliderLabel(value));
		// Typing in either bound field clears that field's error, so the message from the last
		// failed attempt goes away once the user edits.
		binding.textInputEditText1.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				binding.textInputLayout1.setErrorEnabled(false);
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
		binding.textInputEditText2.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				binding.textInputLayout2.setErrorEnabled(false);
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});

		binding.button1.setOnClickListener(v -> clearForm(v));

		binding.button2.setOnClickListener(v -> generateRandomNumbers(v));
	}

	private void onBackClicked(View v) {
		onBackPressed();
	}

	private void clearForm(View v) {
		LayoutTransitions.animate(binding.getRoot());
		binding.textInputEditText1.setText("");
		binding.textInputEditText2.setText("");
		listmap.clear();
		// Installing an adapter over the now-empty list leaves the recycler with no rows.
		binding.rv.setAdapter(new IptvAdapter(listmap));
	}

	/**
	 * Slider labels show the value truncated toward zero, so 7.9 is labelled 7.
	 */
	private static String sliderLabel(float x) {
		int c = (int) x;
		return String.valueOf(c);
	}

	private void generateRandomNumbers(View v) {
		// Validation runs in order: empty lower bound, empty upper bound, then lower greater than
		// upper; only the first failing check sets an error, and nothing is generated.
		if (TextUtils.isEmpty(binding.textInputEditText1.getText())) {
			binding.textInputLayout1.setError(stringDecrypt("",99));
			binding.textInputLayout1.setErrorEnabled(true);
		} else {
			if (TextUtils.isEmpty(binding.textInputEditText2.getText())) {
				binding.textInputLayout2.setError(stringDecrypt("",99));
				binding.textInputLayout2.setErrorEnabled(true);
			} else {
				// Equal bounds pass this check, so a minimum of 4 and a maximum of 4 yield a list
				// of 4s.
				if (Double.parseDouble(String.valueOf(binding.textInputEditText1.getText())) > Double.parseDouble(String.valueOf(binding.textInputEditText2.getText()))) {
					binding.textInputLayout2.setError(stringDecrypt("",99));
					binding.textInputLayout2.setErrorEnabled(true);
				} else {
					// The bounds are compared as doubles but parsed as ints below, so a decimal
					// such as 2.5 passes the comparison and then throws NumberFormatException,
					// which is caught here after listmap was cleared, so no new list is installed.
					try {
						map.clear();
						listmap.clear();
						// The slider value truncated to int sets how many numbers are drawn, and
						// the loop bound re-reads the slider on each pass.
						String[] strArr = new String[(int) binding.seekbar1.getValue()];
						// For a minimum of 3 and a maximum of 5 the span is 3; a draw of 0.9 gives
						// 2.7, which is cast to 2, so the value is 5, and because nextDouble stays
						// below 1 the cast never reaches the span.
						for (int i = 0; i < (int) binding.seekbar1.getValue(); i++) {
							// Uniform value in [min, max], computed in long to avoid overflow
							strArr[i] = String.valueOf(Integer.parseInt(String.valueOf(binding.textInputEditText1.getText())) + (long) (new Random().nextDouble() * ((long) Integer.parseInt(String.valueOf(binding.textInputEditText2.getText())) - Integer.parseInt(String.valueOf(binding.textInputEditText1.getText())) + 1)));
						}
						// Each value is wrapped in its own single-entry map under the same key,
						// which is the shape the adapter and copyItem read.
						for (String str : strArr) {
							map = new HashMap<>();
							map.put(stringDecrypt("",99), str);
							listmap.add(map);
						}
						TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
						binding.rv.setVisibility(View.VISIBLE);
						// The recycler is made visible and given a two-column vertical staggered
						// layout on every successful run.
						binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
						AbbreviationAdapter adapter = new AbbreviationAdapter(listmap);
						// Item clicks pass the tapped row's map to copyItem along with the button
						// view, whose context supplies the clipboard service.
						adapter.setOnItemClickListener((view, pos, item) -> copyItem(v, view, (HashMap<?, ?>) item, pos));
						binding.rv.setAdapter(adapter);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Copies the row's value, read under the same key used when the rows were built, to the
	 * clipboard as plain text, then shows a short toast.
	 */
	private void copyItem(View v, View view, HashMap<?, ?> item, int pos) {
		((ClipboardManager) v.getContext().getSystemService(stringDecrypt("",99))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("",99), (CharSequence) item.get(stringDecrypt("",99))));
		Toast.makeText(context, stringDecrypt("",99), Toast.LENGTH_SHORT).show();
	}
	/**
	 * Turns a string of character pairs into bytes, each pair giving a high and a low four-bit
	 * half looked up in a character table, then undoes a chained XOR: the first byte is XORed with
	 * 6, and each later byte becomes the previous output XOR the current byte XOR (key ^ 0x3b).
	 * For bytes a and b the result is a^6, then (a^6)^b^(key^0x3b). An odd trailing character is
	 * ignored, and any exception, such as null input, yields an empty string.
	 */
	public static String stringDecrypt(String input, int key) {
		try {
			int len = input.length() / 2;
			final char[] chars = input.toCharArray();
			final byte[] bs = new byte[len];
			for (int i = 0; i < len; i++) {
				int pos = i * 2;
				bs[i] = (byte) (("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1]));
			}
			// Undo the chained XOR over the hex-decoded bytes
			byte keyb = (byte) (key ^ 0x3b);
			byte last = (byte) (bs[0] ^ 6);
			bs[0] = last;
			for (int i = 1; i < len; i++) {
				last = (byte) (last ^ bs[i] ^ keyb);
				bs[i] = last;
			}
			return new String(bs,"");
		} catch (Exception e) {
			e.printStackTrace();
		}	return "";
	}

    // Static entry points for the merged listener classes that dispatch to this screen.
    public static void handleBackClick(RandomActivity a, android.view.View v) { a.onBackClicked(v); }
    /**
     * This overload forwards to copyItem, not to the back handler.
     */
    public static void handleBackClick(RandomActivity a, View v, View view, HashMap item, int pos) { a.copyItem(v, view, item, pos); }
    public static void handleClick(RandomActivity a, android.view.View v) { a.generateRandomNumbers(v); }
    public static void resetForm(RandomActivity a, android.view.View v) { a.clearForm(v); }
}
