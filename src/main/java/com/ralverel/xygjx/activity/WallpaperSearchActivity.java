/*
 * Runs a wallpaper keyword search and shows the results in a RecyclerView grid that grows as the
 * user pulls for more. Pressing the keyboard's search action opens a dialog with two choices, and
 * the chosen index sets `vertical`. That flag picks the request, the parse types, the adapter and
 * the column count. It also makes loadMore repeat the same branch with a higher offset. `items`,
 * `offset` and `searchSeq` are shared between the first-page callback and the load-more callbacks,
 * so a new search resets the offset and bumps the sequence before any later pages are appended.
 */
package com.ralverel.xygjx.activity;

import android.widget.Toast;
import android.net.Uri;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.WallpaperThreeAdapter;
import com.ralverel.xygjx.adapter.WallpaperTwoAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ActivityWallpaperSearchBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import commands.StringArgCommand;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import listener.ThreeItemClickListener;
import listener.TwoItemClickListener;
import refresh.ItemClickListener;
import http.HttpRequest;
import app.util.CommonUtils;
import app.util.BuyerWelfareHolder;

public class WallpaperSearchActivity extends BaseActivity<ActivityWallpaperSearchBinding> {

	/**
	 * Reused at each parse step: it first holds the whole decoded body, then only the inner object
	 * taken from it.
	 */
	private HashMap<String, Object> response = new HashMap<>();
	/**
	 * The list given to the adapter when a first page arrives; loadMore appends later pages to
	 * this same list and reports the inserted range.
	 */
	private ArrayList<HashMap<String, Object>> items = new ArrayList<>();
	/**
	 * The page most recently parsed by loadMore, kept so its size can be used to compute the
	 * inserted range.
	 */
	private ArrayList<HashMap<String, Object>> newItems = new ArrayList<>();
	/**
	 * Paging offset sent in the URL; it is set to 0 for a new search and raised by 30 on each
	 * load-more.
	 */
	private int offset = 0;
	/**
	 * Counts the searches started, so a load-more reply can tell whether a newer search has begun
	 * since it was sent.
	 */
	private int searchSeq;
	/**
	 * True selects the first dialog choice: the three-column grid with WallpaperTwoAdapter. False
	 * selects the two-column grid with WallpaperThreeAdapter, and loadMore follows the same
	 * choice.
	 */
	private boolean vertical = true;

	/**
	 * Sets up the bars, toolbar and list, then wires the text field, the search action and the
	 * load-more listener; no request is sent until the user searches.
	 */
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// Dark status-bar text and navigation icons are requested whenever the configuration's
		// uiMode is not exactly 33.
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 116));
		binding.ctl.setSubtitle(stringDecrypt("", 116));
		// StringArgCommand receives this activity; dispatchNavigationClick and
		// onWallpaperSearchClick both lead to onNavigationClick.
		binding.toolbar.setNavigationOnClickListener(new StringArgCommand(9, this));
		CommonUtils.setTouchFeedback(binding.rv, 10);
		binding.rv.setItemViewCacheSize(9999);
		binding.textInputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public final void beforeTextChanged(CharSequence charSequence, int p2, int p3, int p4) {
			}

			@Override
			public final void onTextChanged(CharSequence charSequence, int p2, int p3, int p4) {
				// Any edit clears a previous empty-query error, so the error only shows until the
				// user types again.
				binding.textInputLayout.setErrorEnabled(false);
			}

			@Override
			public final void afterTextChanged(Editable p1) {
			}
		});
		// Only IME_ACTION_SEARCH is consumed; any other action returns false and keeps its default
		// handling.
		binding.textInputEditText.setOnEditorActionListener((textview, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				// An empty query opens no dialog and sends no request; it shows the error on the
				// input layout instead.
				if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
					String[] listItems = {stringDecrypt("", 116), stringDecrypt("", 116)};
					// The single-choice list starts with index 0 checked. The positive button
					// reads the checked position from the dialog's ListView. The negative button
					// has no listener, so it only dismisses the dialog.
					AlertDialog dialog = new MaterialAlertDialogBuilder(context)
										.setPositiveButton(stringDecrypt("", 116), (di, c) -> {
											ListView listView = ((AlertDialog) di).getListView();
											int checked = listView.getCheckedItemPosition();
											switch (checked) {
												// A position of -1 means no row is checked, so
												// nothing is requested.
												case -1:
													break;
												case 0:
													vertical = true;
													if (vertical) {
														// When CommonUtils.isSpecialInterfaceUp() reports
														// true, the handler returns before showing the
														// loading dialog or changing any state.
														if (CommonUtils.isSpecialInterfaceUp()) return;
														CommonUtils.showLoadingDialog(context);
														// Resetting offset and bumping searchSeq happen
														// before the request, so a load-more still in flight
														// from the previous query will see a different
														// sequence and drop its reply.
														offset = 0;
														searchSeq++;
														HttpRequest request = new HttpRequest();
														// The URL joins a prefix, the URI-encoded query, a
														// middle part, the offset, which is 0 here, and a
														// suffix.
														request.url = stringDecrypt("", 116) + Uri.encode(String.valueOf(binding.textInputEditText.getText())) + stringDecrypt("", 116) + offset + stringDecrypt("", 116);
														request.build().enqueue(new WallpaperSearchActivity$1(WallpaperSearchActivity.this) {
															@Override
															@SuppressLint("SimpleDateFormat")
															public final void onSuccess(Object result) {
																String _res = (String) result;
																// The loading dialog is dismissed before parsing, so
																// it closes even if the body fails to parse.
																CommonUtils.loadingDialog.dismiss();
																try {
																	// The body is parsed in three Gson steps: the whole
																	// body into a map, one field of it into a map, then
																	// one field of that into a list of maps. The last
																	// list becomes items.
																	response = new Gson().fromJson(_res, new VerticalResponseType().getType());
																	response = new Gson().fromJson(new Gson().toJson(response.get(decryptKey(""))), new VerticalDataType().getType());
																	items = new Gson().fromJson(new Gson().toJson(response.get(decryptKey(""))), new VerticalListType().getType());

																	TransitionManager.beginDelayedTransition(binding.rv,
																									new AutoTransition());
																	BaseAdapter adapter = new WallpaperTwoAdapter(items);
																	adapter.setOnItemClickListener(new TwoItemClickListener(7, this));
																	binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
																	binding.rv.setAdapter(adapter);
																} catch (JsonSyntaxException | NullPointerException e) {
																	e.printStackTrace();
																}
															}

															// Reads the input as two-character pairs. Each
															// character's index in a lookup string gives one
															// 4-bit half of a byte. The first byte is XORed with
															// a constant, and each later byte with its
															// already-transformed predecessor and a second
															// constant. The bytes are then turned into a String.
															// Any exception is printed and yields an empty
															// string.
															public static String decryptKey(String string) {
																try {
																	int length = string.length() / 2;
																	char[] chars = string.toCharArray();
																	byte[] result = new byte[length];
																	for (int i = 0; i < length; i++) {
																		int pos = i * 2;
																		result[i] = (byte) (("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1])));
																	}
																	result[0] = (byte) (result[0] ^ 0x71);
																	for (int i = 1; i < length; i++) {
																		result[i] = (byte) (result[i] ^ result[i - 1] ^ 48);
																	}
																	return new String(result, "");
																} catch (Exception e) {
																	e.printStackTrace();
																	return "";
																}
															}

															@Override
															public final void onError(Exception e) {
																// Failure closes the loading dialog and shows the
																// exception's text in a short toast; the list stays
																// as it was.
																CommonUtils.loadingDialog.dismiss();
																Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
															}
														});
													}
													break;
												case 1:
													// Mirrors the first choice, but uses the horizontal
													// parse types, WallpaperThreeAdapter and a
													// two-column grid.
													vertical = false;
													if (!vertical) {
														if (CommonUtils.isSpecialInterfaceUp()) return;
														CommonUtils.showLoadingDialog(context);
														offset = 0;
														searchSeq++;
														HttpRequest request = new HttpRequest();
														request.url = stringDecrypt("", 116) + Uri.encode(String.valueOf(binding.textInputEditText.getText())) + stringDecrypt("", 116) + offset + stringDecrypt("", 116);
														request.build().enqueue(new WallpaperSearchActivity$3(WallpaperSearchActivity.this) {
															@Override
															@SuppressLint("SimpleDateFormat")
															public final void onSuccess(Object result) {
																String _res = (String) result;
																CommonUtils.loadingDialog.dismiss();
																try {
																	response = new Gson().fromJson(_res, new HorizontalResponseType().getType());
																	response = new Gson().fromJson(new Gson().toJson(response.get(decryptKey(""))), new HorizontalDataType().getType());
																	items = new Gson().fromJson(new Gson().toJson(response.get(decryptKey(""))), new HorizontalListType().getType());

																	TransitionManager.beginDelayedTransition(binding.rv,
																									new AutoTransition());
																	BaseAdapter adapter = new WallpaperThreeAdapter(items);
																	adapter.setOnItemClickListener(new ThreeItemClickListener(12, this));
																	binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
																	binding.rv.setAdapter(adapter);
																} catch (JsonSyntaxException | NullPointerException e) {
																	e.printStackTrace();
																}
															}

															public static String decryptKey(String string) {
																try {
																	int length = string.length() / 2;
																	char[] chars = string.toCharArray();
																	byte[] result = new byte[length];
																	for (int i = 0; i < length; i++) {
																		int pos = i * 2;
																		result[i] = (byte) (("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1])));
																	}
																	// Same decoding steps as the first callback's
																	// decryptKey, with a different first-byte constant
																	// and chaining value.
																	result[0] = (byte) (result[0] ^ 0x59);
																	for (int i = 1; i < length; i++) {
																		result[i] = (byte) (result[i] ^ result[i - 1] ^ 95);
																	}
																	return new String(result, "");
																} catch (Exception e) {
																	e.printStackTrace();
																	return "";
																}
															}

															@Override
															public final void onError(Exception e) {
																CommonUtils.loadingDialog.dismiss();
																Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
															}
														});
													}
													break;
											}
										})
										.setNegativeButton(stringDecrypt("", 116), null)
										.setSingleChoiceItems(listItems, 0, null)
										.create();
					dialog.setTitle(stringDecrypt("", 116));
					dialog.show();
				} else {
					binding.textInputLayout.setErrorEnabled(true);
					binding.textInputLayout.setError(stringDecrypt("", 116));
				}
				// Returning true marks the search action as handled, whether it opened the dialog
				// or showed the error.
				return true;
			}
			return false;
		});
		// ItemClickListener receives this activity; dispatchLoadMore passes its RefreshLayout on
		// to loadMore.
		binding.srl.setOnLoadMoreListener(new ItemClickListener(5, this));
	}

	/**
	 * Navigation simply goes back through onBackPressed.
	 */
	private void onNavigationClick(final View _view) {
		onBackPressed();
	}

	// Entry point used by the navigation click listener class
	public static void dispatchNavigationClick(WallpaperSearchActivity activity, View view) {
		activity.onNavigationClick(view);
	}

	// Entry point used by the load-more listener class
	public static void dispatchLoadMore(WallpaperSearchActivity activity, RefreshLayout refreshLayout) {
		activity.loadMore(refreshLayout);
	}

	/**
	 * Fetches the next page for the current query and layout, and appends it to items. The URL is
	 * built from the input field's current text, not from the text used by the first search.
	 */
	private void loadMore(RefreshLayout _refreshLayout) {
		if (vertical) {
			if (CommonUtils.isSpecialInterfaceUp()) return;
			// Each call advances by one page of 30. For example, after a new search and two
			// load-mores the offset is 60.
			offset += 30;
			// Captures the sequence at send time; if a search starts before the reply arrives,
			// searchSeq changes and the reply is ignored.
			final int seq = searchSeq;
			HttpRequest request = new HttpRequest();
			request.url = stringDecrypt("", 116) + Uri.encode(String.valueOf(binding.textInputEditText.getText())) + stringDecrypt("", 116) + offset + stringDecrypt("", 116);
			request.build().enqueue(new BuyerWelfareHolder(2) {
				@Override
				public final void onSuccess(Object result) {
					String _res = (String) result;
					// The refresh footer is finished before the sequence check, so it also stops
					// for a reply that is then discarded.
					binding.srl.finishLoadMore(true);
					if (seq != searchSeq) return;
					try {
						response = new Gson().fromJson(_res, new VerticalMoreResponseType().getType());
						response = new Gson().fromJson(new Gson().toJson(response.get(decryptKey(""))), new VerticalMoreDataType().getType());
						newItems = new Gson().fromJson(new Gson().toJson(response.get(decryptKey(""))), new VerticalMoreListType().getType());
						// With 30 items shown and 30 new ones, items grows to 60. The notified
						// range then starts at 60 - 30 = 30 and covers 30 rows.
						items.addAll(newItems);

						TransitionManager.beginDelayedTransition(binding.rv,
										new AutoTransition());
						// Throws if the RecyclerView has no adapter, for example when no first
						// page has been shown. That exception is a NullPointerException, so the
						// catch below handles it.
						Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
					} catch (JsonSyntaxException | NullPointerException e) {
						e.printStackTrace();
					}
				}

				public static String decryptKey(String string) {
					try {
						int length = string.length() / 2;
						char[] chars = string.toCharArray();
						byte[] result = new byte[length];
						for (int i = 0; i < length; i++) {
							int pos = i * 2;
							result[i] = (byte) (("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1])));
						}
						result[0] = (byte) (result[0] ^ 0x65);
						for (int i = 1; i < length; i++) {
							result[i] = (byte) (result[i] ^ result[i - 1] ^ 117);
						}
						return new String(result, "");
					} catch (Exception e) {
						e.printStackTrace();
						return "";
					}
				}

				@Override
				public final void onError(Exception e) {
					// A failed request finishes the load-more footer with failure and leaves
					// offset advanced.
					binding.srl.finishLoadMore(false);
				}
			});
		} else {
			// Same paging as the vertical branch, with the horizontal more-page types; the list
			// keeps whichever adapter the last search installed.
			if (CommonUtils.isSpecialInterfaceUp()) return;
			offset += 30;
			final int seq = searchSeq;
			HttpRequest request = new HttpRequest();
			request.url = stringDecrypt("", 116) + Uri.encode(String.valueOf(binding.textInputEditText.getText())) + stringDecrypt("", 116) + offset + stringDecrypt("", 116);
			request.build().enqueue(new BuyerWelfareHolder(2) {
				@Override
				public final void onSuccess(Object result) {
					String _res = (String) result;
					binding.srl.finishLoadMore(true);
					// Stale replies are dropped here exactly as in the vertical branch.
					if (seq != searchSeq) return;
					try {
						response = new Gson().fromJson(_res, new HorizontalMoreResponseType().getType());
						response = new Gson().fromJson(new Gson().toJson(response.get(decryptKey(""))), new HorizontalMoreDataType().getType());
						newItems = new Gson().fromJson(new Gson().toJson(response.get(decryptKey(""))), new HorizontalMoreListType().getType());
						items.addAll(newItems);

						TransitionManager.beginDelayedTransition(binding.rv,
										new AutoTransition());
						Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
					} catch (JsonSyntaxException | NullPointerException e) {
						e.printStackTrace();
					}
				}

				public static String decryptKey(String string) {
					try {
						int length = string.length() / 2;
						char[] chars = string.toCharArray();
						byte[] result = new byte[length];
						for (int i = 0; i < length; i++) {
							int pos = i * 2;
							result[i] = (byte) (("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1])));
						}
						result[0] = (byte) (result[0] ^ 0x7b);
						for (int i = 1; i < length; i++) {
							result[i] = (byte) (result[i] ^ result[i - 1] ^ 44);
						}
						return new String(result, "");
					} catch (Exception e) {
						e.printStackTrace();
						return "";
					}
				}

				@Override
				public final void onError(Exception e) {
					binding.srl.finishLoadMore(false);
				}
			});
		}
	}

	/**
	 * Works like the callbacks' decryptKey, but the chaining value is derived from the key
	 * argument. Each pair of characters gives one byte through an index lookup. The first byte is
	 * XORed with 'H', and every later byte with the previous result and key ^ 0x65. For the key
	 * 116 used throughout, that value is 116 ^ 101 = 17.
	 */
	public static String stringDecrypt(String string, int key) {
        try {
            int length = string.length() / 2;
            char[] chars = string.toCharArray();
            byte[] result = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                result[i] = (byte) (("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1])));
            }
            // Only the first byte uses the fixed constant; every later byte depends on the byte
            // before it, so the bytes must be processed in order.
            result[0] = (byte)(result[0] ^ ((byte)'H'));
            for (int i = 1; i < length; i++) {
                result[i] = (byte)(result[i] ^ result[i-1] ^ ((byte)(key ^ 0x65)));
            }
            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

	// Entry point used by the click listener class
	public static void onWallpaperSearchClick(WallpaperSearchActivity activity, View view) {
		// Routes to the same back navigation as dispatchNavigationClick.
		activity.onNavigationClick(view);
	}
}
