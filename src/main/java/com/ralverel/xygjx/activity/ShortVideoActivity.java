/*
 * Screen where the user types or pastes text and searches it against an entry from
 * FirstActivity.shortvideo_api, with the result shown in an embedded video player. initActivity
 * sets up the bars, toolbar, player and controller, and takes the first entry's value into api. A
 * search click reads headers and params from the entry at position and passes them to getVideoUrl.
 * getVideoUrl sends the request; its callbacks close the loading dialog and either start one
 * thread per piece of the response or hide the result area with a toast. The menu dialog changes
 * api and position together, and the lifecycle methods pause, resume and release the shared
 * player.
 */
package com.ralverel.xygjx.activity;

import com.google.android.material.internal.ViewUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.manager.StringHelpers;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityShortVideoBinding;

import java.util.HashMap;

import com.google.gson.Gson;

import xyz.doikki.videocontroller.component.GestureView;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class ShortVideoActivity extends BaseActivity<ActivityShortVideoBinding> {
	
	/**
	 * Index of the chosen entry in FirstActivity.shortvideo_api; starts at 0 and is set together
	 * with api when the picker dialog is confirmed.
	 */
	private int position = 0;
	
	/**
	 * Value read from the chosen entry; stays null when the list is empty at startup.
	 */
	private String api;
	
	private xyz.doikki.videocontroller.StandardVideoController controller;
	
	/**
	 * Called with the binding already set up, so every view below is reached through binding.
	 */
	@SuppressLint("RestrictedApi")
	@Override
	public void initActivity(Bundle bundle) {
		//根据是否夜间模式配置沉浸式状态栏
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// uiMode 33 is the night flag 0x20 plus the normal type 0x01, so dark status bar text is
		// used in every other mode.
		immersionBar.statusBarDarkFont((getResources().getConfiguration().uiMode != 33));
		immersionBar.navigationBarDarkIcon((getResources().getConfiguration().uiMode != 33));
		immersionBar.init();
		
		setSupportActionBar(binding.toolbar);
		
		binding.ctl.setTitle((stringDecrypt("", 84)));
		binding.ctl.setSubtitle((stringDecrypt("", 84)));
		
		binding.toolbar.setNavigationOnClickListener(this::onBackClick);
		
		app.util.CommonUtils.setTouchFeedback(binding.linear, 10);
		
		// The floating button's margins are recomputed from the insets on each insets pass; see
		// applyWindowInsets.
		ViewUtils.doOnApplyWindowInsets(binding.fab, this::applyWindowInsets);
		binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
		// The controller gets title, controls, gestures, completion, error and prepare components
		// before it is attached to the player.
		controller = new xyz.doikki.videocontroller.StandardVideoController(this);
		controller.addControlComponent(new xyz.doikki.videocontroller.component.TitleView(this));
		controller.addControlComponent(new xyz.doikki.videocontroller.component.VodControlView(this));
		controller.addControlComponent(new GestureView(this));
		controller.addControlComponent(new xyz.doikki.videocontroller.component.CompleteView(this));
		controller.addControlComponent(new xyz.doikki.videocontroller.component.ErrorView(this));
		controller.addControlComponent(new xyz.doikki.videocontroller.component.PrepareView(this));
		binding.videoview.setVideoController(controller);
		
		try {
			// get(0) throws on an empty list; the catch below keeps the activity running with api
			// left null.
			api = String.valueOf(FirstActivity.shortvideo_api.get(0).get(stringDecrypt("", 84)));
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		binding.textInputEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {}
			
			@Override
			public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
				// Typing clears the error that onSearchClick sets for an empty query.
				binding.textInputLayout.setErrorEnabled(false);
			}
			
			@Override
			public void afterTextChanged(Editable p1) {}
			
		});
		binding.fab.setOnClickListener(this::onSearchClick);
		binding.textInputLayout.setEndIconOnClickListener(this::onPasteClick);
		
	}
	
	/**
	 * Runs only when CommonUtils.isSpecialInterfaceUp() is false, and releases the current
	 * playback before the loading dialog is shown. The provider string picks which request branch
	 * runs; each branch is a separate check, so a provider matching neither sends nothing.
	 */
	private void getVideoUrl(String apiUrl,String provider,HashMap<String, String> headers,HashMap<String, String> params,String content) {
		if (!app.util.CommonUtils.isSpecialInterfaceUp()) {
			binding.videoview.release();
			app.util.CommonUtils.showLoadingDialog(context);
			if (provider.equals(stringDecrypt("", 84))) {
				http.HttpRequest request = new http.HttpRequest();
				request.headers = headers;
				request.params = params;
				// The request URL is apiUrl followed by StringHelpers.tail(content), so the typed
				// text travels in the URL in this branch.
				request.url = androidx.constraintlayout.core.StringBuilders.of(apiUrl).append(StringHelpers.tail(content)).toString();
				//创建请求
				request.build().enqueue(new ShortVideoActivity$4(ShortVideoActivity.this) {
					
					//重写替换后成功反馈
					@SuppressLint("SimpleDateFormat")
					@Override
					public final void onSuccess(Object p1) {
						// The dialog is dismissed first, so it closes whether parsing below
						// succeeds or throws.
						String response = (String) p1;
						app.util.CommonUtils.loadingDialog.dismiss();
						try {
							// If the marker is present, it is removed and the remainder is split,
							// with each piece handled on its own new thread; otherwise the result
							// area is hidden with an animation and a message is shown.
							if (response.contains(decryptString(""))) {
								Context context = ShortVideoActivity.this.context;
								String[] i = app.util.CommonUtils.replace(response, decryptString(""), "").split(decryptString(""));
								for (String t : i) {
									new Thread(new task.FetchTask(2, this, t)).start();
								}
							} else {
								AutoTransition transition = new AutoTransition();
								TransitionManager.beginDelayedTransition(binding.getRoot(), transition);
								binding.linear.setVisibility(View.INVISIBLE);
								Toast.makeText(context, decryptString(""), Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							// Any failure while handling the response ends the same way as a
							// response without the marker.
							e.printStackTrace();
							AutoTransition transition = new AutoTransition();
							TransitionManager.beginDelayedTransition(binding.getRoot(), transition);
							binding.linear.setVisibility(View.INVISIBLE);
							Toast.makeText(context, decryptString(""), Toast.LENGTH_SHORT).show();
						}
					}
					
					//重写替换后失败反馈
					@Override
					public final void onError(Exception e) {
						app.util.CommonUtils.loadingDialog.dismiss();
						// The exception's text is shown as the message.
						Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
					}
					
// Turns a string of character pairs into bytes and chains them: the first byte is XORed with 'g',
// each later byte with the previous result byte and 59; any error gives "".
public String decryptString(String encrypt) {
	try {
		int len = encrypt.length() / 2;
		final byte[] result = new byte[len];
		
		char[] chatchars = encrypt.toCharArray();
		
		// Each byte takes its high nibble from the first character of a pair and its low nibble
		// from the second; an odd trailing character is dropped, so 5 characters give 2 bytes.
		for (int q = 0; q < len; q++)
			result[q] = (byte)(("".indexOf(chatchars[q * 2]) << 4) | "".indexOf(chatchars[q * 2 + 1]));
		
		byte pre = (byte) 'g' ;
		result[0] = (byte) ((byte) result[0] ^ pre);
		
		for (int i = 1; i < len; i++) {
			// Uses result[i - 1] after it has been transformed, so the loop must run forward from
			// index 1.
			result[i] = (byte) ((byte) result[i] ^ (byte) result[i - 1] ^ (byte) 59);
		}
		
		return new String(result, "");
	} catch (Exception e) {
		e.printStackTrace();
		return "";
	}
}

					
				});
				
			}
			
			if (provider.equals(stringDecrypt("", 84))) {
				http.HttpRequest request = new http.HttpRequest();
				request.headers = headers;
				request.params = params;
				// This branch sends apiUrl unchanged; the typed text reaches the server only
				// through params.
				request.url = apiUrl;
				//创建请求
				request.build().enqueue(new ShortVideoActivity$2(ShortVideoActivity.this) {
					
					//重写替换后成功反馈
					@SuppressLint("SimpleDateFormat")
					@Override
					public final void onSuccess(Object p1) {
						String response = (String) p1;
						app.util.CommonUtils.loadingDialog.dismiss();
						try {
							if (response.contains(decryptString(""))) {
								Context context = ShortVideoActivity.this.context;
								String[] i = app.util.CommonUtils.replace(response, decryptString(""), "").split(decryptString(""));
								for (String t : i) {
									new Thread(new androidx.profileinstaller.WorkerRunnable(7, this, t)).start();
								}
							} else {
								AutoTransition transition = new AutoTransition();
								TransitionManager.beginDelayedTransition(binding.getRoot(), transition);
								binding.linear.setVisibility(View.INVISIBLE);
								Toast.makeText(context, decryptString(""), Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
							AutoTransition transition = new AutoTransition();
							TransitionManager.beginDelayedTransition(binding.getRoot(), transition);
							binding.linear.setVisibility(View.INVISIBLE);
							Toast.makeText(context, decryptString(""), Toast.LENGTH_SHORT).show();
						}
					}
					
					//重写替换后失败反馈
					@Override
					public final void onError(Exception e) {
						app.util.CommonUtils.loadingDialog.dismiss();
						Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
					}
					
// Same pair-to-byte steps as the other callback's helper, but with 0x26 for the first byte and 104
// in the chain.
public static String decryptString(String encrypt) {
	try {
		int len = encrypt.length() / 2;
		final byte[] result = new byte[len];
		
		char[] chatchars = encrypt.toCharArray();
		
		for (int q = 0; q < len; q++)
			result[q] = (byte)(("".indexOf(chatchars[q * 2]) << 4) | "".indexOf(chatchars[q * 2 + 1]));
		
		byte pre = (byte) 0x26 ;
		result[0] = (byte) ((byte) result[0] ^ pre);
		
		for (int i = 1; i < len; i++) {
			result[i] = (byte) ((byte) result[i] ^ (byte) result[i - 1] ^ (byte) 104);
		}
		
		return new String(result, "");
	} catch (Exception e) {
		e.printStackTrace();
		return "";
	}
}

					
				});
				
			}
			
		}
		
	}
	
	@SuppressLint("SourceLockedOrientationActivity") @Override
	public void onBackPressed() {
		//继续返回
		if (!binding.videoview.isFullScreen()) {
			super.onBackPressed();
			//不是全屏
			supportFinishAfterTransition();
			//继续返回
		} else {
			Activity activity = PlayerUtils.scanForActivity((Context) (context));
			if (activity != null && binding.videoview.isFullScreen()) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				binding.videoview.stopFullScreen();
			}
			//停止全屏
		}
	}
	
	private void onBackClick(View view) {
		onBackPressed();
	}
	
	private WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat windowInsets, ViewUtils.RelativePadding initialPadding) {
		((CoordinatorLayout.LayoutParams)binding.fab.getLayoutParams()).setMargins((int)ViewUtils.dpToPx(context, 20), (int)ViewUtils.dpToPx(context, 20), (int)ViewUtils.dpToPx(context, 20), (int)windowInsets.getSystemWindowInsetBottom()+(int)ViewUtils.dpToPx(context, 20));
		return windowInsets;
	}
	
	private void onSearchClick(View view) {
		if (api == null) return; // the config gave no API when the screen opened
		if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
			// Headers come from the entry's JSON as is, and params come from its JSON after the
			// placeholder is swapped for StringHelpers.tail of the input; the raw input goes in as
			// content.
			getVideoUrl(api, String.valueOf(FirstActivity.shortvideo_api.get(position).get(stringDecrypt("", 84))), new Gson().fromJson(String.valueOf(FirstActivity.shortvideo_api.get(position).get(stringDecrypt("", 84))), new com.google.gson.reflect.TypeToken<HashMap
				<String, String>>() {}.getType()), new Gson().fromJson(String.valueOf(FirstActivity.shortvideo_api.get(position).get(stringDecrypt("", 84))).replace(stringDecrypt("", 84), StringHelpers.tail((String.valueOf(binding.textInputEditText.getText())))), new com.google.gson.reflect.TypeToken<HashMap
				<String, String>>() {}.getType()), String.valueOf(binding.textInputEditText.getText()));
		} else {
			// An empty query shows an error on the field instead of sending anything.
			binding.textInputLayout.setErrorEnabled(true);
			binding.textInputLayout.setError(stringDecrypt("", 84));
		}
	}
	//在单击搜索时
	
	private void onPasteClick(View view) {
		binding.textInputEditText.setText(app.util.CommonUtils.getClipboardText(context));
	}
	//从剪贴板粘贴文本
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem){
		// Id 0 is the item added in onCreateOptionsMenu.
		if (menuItem.getItemId() == 0){
			
			// One label per entry, in list order, so a checked row index is also an index into
			// shortvideo_api.
			String[] song = new String[FirstActivity.shortvideo_api.size()];
			for(int i = 0; i
			< FirstActivity.shortvideo_api.size();
			i++){
	song[i] = String.valueOf(FirstActivity.shortvideo_api.get(i).get(stringDecrypt("", 84)));
			}
			
MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 84), (di, 
which) -> {
	AlertDialog ad = (AlertDialog) di;
	ListView listView = ad.getListView();
	
	int positions = listView.getCheckedItemPosition();
	// getCheckedItemPosition returns -1 when no row is checked, and then the selection is kept as
	// it was.
	if(positions != -1){
		api = String.valueOf(FirstActivity.shortvideo_api.get(positions).get(stringDecrypt("", 84)));
		position = positions;
		Toast.makeText(this,stringDecrypt("", 84),Toast.LENGTH_SHORT).show();
		}
}).setNegativeButton(stringDecrypt("", 84), null).setSingleChoiceItems(song, position, 
null);

//创建可滚动列表内容



AlertDialog alert = dialog.create();
alert.setTitle(stringDecrypt("", 84));
alert.show();
			
		}
		return super.onOptionsItemSelected(menuItem);
	}
	
//解密混淆字符串
public static String stringDecrypt(String encrypt, int key) {
	// Same pair-to-byte steps, but the first byte is XORed with fixed 0x19 and the chain constant
	// comes from the key: 84 ^ 9 = 93.
	try {
		int len = encrypt.length() / 2;
		final byte[] result = new byte[len];
		
		char[] chatchars = encrypt.toCharArray();
		
		for (int q = 0; q < len; q++)
			result[q] = (byte)(("".indexOf(chatchars[q * 2]) << 4) | "".indexOf(chatchars[q * 2 + 1]));
		
		byte pre = (byte) (key ^ 9) ;
		result[0] = (byte) ((byte) result[0] ^ 0x19);
		
		for (int i = 1; i < len; i++) {
			result[i] = (byte) ((byte) result[i] ^ (byte) result[i - 1] ^ pre);
		}
		
		return new String(result, "");
	} catch (Exception e) {
		e.printStackTrace();
		return "";
	}
}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		// Group 0, id 0, order 0; the id is what onOptionsItemSelected checks.
		MenuItem menu0 = menu.add(0, 0, 0, stringDecrypt("", 84));
		menu0.setIcon(/*R.drawable.ic_library_add_black_144dp*/R.drawable.ic_library_add_black_144dp);
		menu0.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
    public void onPause() {
        super.onPause();
        // Pauses playback while the screen is not in front; onResume continues it.
        binding.videoview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoview.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
       // Frees the player once the activity is gone.
       binding.videoview.release();
    }
	
	
	

    /**
     * Static bridges that forward to the private handlers, with the activity passed in as the
     * first argument.
     */
    public static WindowInsetsCompat applyWindowInsets(ShortVideoActivity a, View v, WindowInsetsCompat insets, ViewUtils.RelativePadding p) { return a.applyWindowInsets(v, insets, p); }
    public static void onPasteClick(ShortVideoActivity a, View v) { a.onPasteClick(v); }
    public static void onSearchClick(ShortVideoActivity a, View v) { a.onSearchClick(v); }
}
