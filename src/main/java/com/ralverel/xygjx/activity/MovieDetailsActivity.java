/*
 * Shows the details of one movie, with every field taken from Intent extras. initActivity fills
 * the header image, name, HTML content, remarks and date, then splits one extra into play entries
 * that appear as buttons in a RecyclerView. Tapping an entry opens a three-button dialog whose
 * listeners are attached only after it is shown; the buttons start PlayerActivity, hand the link
 * to an external viewer, or copy it. listmap is filled once and shared with the adapter, and the
 * click callbacks receive those same maps. Static bridge methods expose the private handlers to
 * outside listener classes.
 */
package com.ralverel.xygjx.activity;

import com.ralverel.xygjx.R;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.core.state.LoadHelpers;
import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.MovieButtonAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ActivityMovieDetailsBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.util.CommonUtils;

public class MovieDetailsActivity extends BaseActivity<ActivityMovieDetailsBinding> {
	/**
	 * Backs MovieButtonAdapter. Each element holds two string values parsed from one split piece
	 * of the play-list extra, and the same map instances come back on item clicks.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	@Override
	public void initActivity(Bundle savedInstanceState) {
		// 沉浸式
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 0x21);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 0x21);
		immersionBar.init();

		binding.toolbar.setTitle(stringDecrypt("", 78));
		setSupportActionBar(binding.toolbar);
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(this::navigationClick);
        CommonUtils.setTouchFeedback(binding.rv, 10);
        // Keeps up to 9999 off-screen item views cached instead of recycling them, so item views
        // are in practice not rebound while scrolling.
        binding.rv.setItemViewCacheSize(9999);
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener(){
        	@Override
	        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
	        	// 滚动超过 60 像素时隐藏头部布局
	        	TransitionManager.beginDelayedTransition(binding.appbar, new AutoTransition().addTarget(binding.layout));
	        	// Threshold on the collapse distance: an offset of -75 gives 75, which hides the
	        	// header, and -30 shows it again. beginDelayedTransition runs on every offset
	        	// callback, so each change of visibility is animated.
	        	if (Math.abs(verticalOffset) >= 60) {
	            binding.layout.setVisibility(View.INVISIBLE);
	        	} else {
	            binding.layout.setVisibility(View.VISIBLE);
	        	}
	      	}
        });
        // Integer.MIN_VALUE for both dimensions is Glide's original-size value, so the image is
        // decoded at full size; the launcher icon shows until it loads.
        LoadHelpers.crossFade(300, true, Glide.with(context).load(getIntent().getStringExtra(stringDecrypt("", 78))).centerCrop().placeholder(R.mipmap.ic_launcher).override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(binding.image);
        binding.name.setText(getIntent().getStringExtra(stringDecrypt("", 78)));
        // requireNonNull makes a missing extra fail with NullPointerException during setup rather
        // than later. One substring is removed before the text is rendered as compact HTML.
        binding.content.setText(HtmlCompat.fromHtml(Objects.requireNonNull(getIntent().getStringExtra(stringDecrypt("", 78))).replace(stringDecrypt("", 78), ""),HtmlCompat.FROM_HTML_MODE_COMPACT));
        binding.remarks.setText(getIntent().getStringExtra(stringDecrypt("", 78)));
        binding.pubdate.setText(getIntent().getStringExtra(stringDecrypt("", 78)));

        // Each split piece becomes one list entry; an extra without the delimiter gives a single
        // entry built from the whole string.
        String[] split = Objects.requireNonNull(getIntent().getStringExtra(stringDecrypt("", 78))).split(stringDecrypt("", 78));
        for (String str : split) {
            HashMap<String, Object> _item = new HashMap<>();
            _item.put(stringDecrypt("", 78), CommonUtils.substringBetween(str, "", stringDecrypt("", 78)));
            _item.put(stringDecrypt("", 78), CommonUtils.substringBetween(str, stringDecrypt("", 78), ""));
            listmap.add(_item);
        }
        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
        BaseAdapter adapter = new MovieButtonAdapter(listmap);
        // The adapter passes back the raw item object, which is cast here to the map stored above.
        adapter.setOnItemClickListener((v, p, m) -> itemClick(v, (HashMap<String, Object>) m, p));
        binding.rv.setAdapter(adapter);
	}

	private void navigationClick(View v) {
		onBackPressed();
	}

	/**
	 * Closes the dialog before starting the player. String.valueOf turns a missing map key into
	 * the text "null" instead of failing. The boolean extra is always false from this screen.
	 */
	private void playClick(final AlertDialog dbBuilder, final HashMap<String, Object> map, View v) {
		dbBuilder.dismiss();
		Intent intent = new Intent();
		intent.putExtra(stringDecrypt("", 78), String.valueOf(map.get(stringDecrypt("", 78))));
		intent.putExtra(stringDecrypt("", 78), String.valueOf(map.get(stringDecrypt("", 78))));
		intent.putExtra(stringDecrypt("", 78), false);
		intent.setClass(context, PlayerActivity.class);
		startActivity(intent);
	}

	/**
	 * Leaves the dialog open. If starting the activity fails, for example because no app handles
	 * that data and type, the error is only logged and the tap has no visible effect.
	 */
	private void openVideoClick(final HashMap<String, Object> map, View v) {
		try {
			Intent it = new Intent();
			it.setAction(stringDecrypt("", 78));
			it.setDataAndType(Uri.parse(String.valueOf(map.get(stringDecrypt("", 78)))),stringDecrypt("", 78));
			startActivity(it);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void copyItemClick(final AlertDialog dbBuilder, final HashMap<String, Object> map, View v) {
		dbBuilder.dismiss();
		((ClipboardManager) context.getSystemService(stringDecrypt("", 78))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 78), String.valueOf(map.get(stringDecrypt("", 78)))));
		Toast.makeText(context, stringDecrypt("", 78), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Runs from the show listener because getButton returns null until the dialog has been shown.
	 * Setting the button listeners here also removes the default dismiss on click, which is why
	 * playClick and copyItemClick dismiss explicitly while openVideoClick does not.
	 */
	private void dialogShow(final HashMap<String, Object> map, final AlertDialog mlertDialog1, DialogInterface dialogInterface) {
		Button positiveButton = mlertDialog1.getButton(DialogInterface.BUTTON_POSITIVE);
		Button negativeButton = mlertDialog1.getButton(DialogInterface.BUTTON_NEGATIVE);
		Button neutralButton = mlertDialog1.getButton(DialogInterface.BUTTON_NEUTRAL);
		positiveButton.setOnClickListener(v -> playClick(mlertDialog1, map, v));
		negativeButton.setOnClickListener(v -> openVideoClick(map, v));
		neutralButton.setOnClickListener(v -> copyItemClick(mlertDialog1, map, v));
	}

	private void itemClick(View view, final HashMap<String, Object> map, int position) {
		// Buttons are created with null listeners so that dialogShow can attach handlers that
		// control dismissal themselves.
		final AlertDialog mlertDialog1 = new MaterialAlertDialogBuilder(context).setNeutralButton(stringDecrypt("", 78), null)
		.setNegativeButton(stringDecrypt("", 78), null)
		.setPositiveButton(stringDecrypt("", 78), null).create();

		mlertDialog1.setTitle(stringDecrypt("", 78));
		mlertDialog1.setMessage(String.valueOf(map.get(stringDecrypt("", 78))));
		mlertDialog1.setOnShowListener(dialogInterface -> dialogShow(map, mlertDialog1, dialogInterface));
		mlertDialog1.show();
	}

	/**
	 * Uses the same pair-to-byte parsing and chained XOR as in MorseActivity but with the key code
	 * ^ 0x34; for code 78 that is 0x4E ^ 0x34 = 0x7A. Exceptions are logged and return an empty
	 * string.
	 */
	public static String stringDecrypt(String hexStr, int code) {
	        try {
	            byte[] data = new byte[hexStr.length() / 2];
	            char[] hexChars = hexStr.toCharArray();
	            for (int i = 0; i < data.length; i++) {
	                int idx = i * 2;
	                int hi = "".indexOf(hexChars[idx]);
	                int lo = "".indexOf(hexChars[idx + 1]);
	                data[i] = (byte) ((hi << 4) | lo);
	            }

	            byte staticKey = (byte) (code ^ 0x34);
	            byte state = (byte) (data[0] ^ (byte)0x6D);
	            data[0] = state;

	            for (int i = 1; i < data.length; i++) {
	                state = (byte) (state ^ data[i] ^ staticKey);
	                data[i] = state;
	            }

	            return new String(data, ""); 
	        } catch (Exception e) {
	            e.printStackTrace();
	            return "";
	        }
	  }

    public static void bridgeCopyItemClick(MovieDetailsActivity a, AlertDialog d, HashMap<String, Object> m, View v) { a.copyItemClick(d, m, v); }
    /**
     * The bridge takes the dialog before the map, while dialogShow expects the map first, so the
     * arguments are reordered here.
     */
    public static void bridgeDialogShow(MovieDetailsActivity a, AlertDialog d, HashMap<String, Object> m, DialogInterface di) { a.dialogShow(m, d, di); }
    public static void bridgeOpenVideoClick(MovieDetailsActivity a, HashMap<String, Object> m, View v) { a.openVideoClick(m, v); }
    public static void bridgePlayClick(MovieDetailsActivity a, AlertDialog d, HashMap<String, Object> m, View v) { a.playClick(d, m, v); }
    /**
     * Despite its general name, this only forwards to navigationClick, which performs back
     * navigation.
     */
    public static void handleClick(MovieDetailsActivity a, View v) { a.navigationClick(v); }
}
