/*
 * Shows a paged list whose request address is built from decoded pieces, the fragment's `string`
 * key and `pageNumber`. `onInitView` wires pull-to-refresh and load-more on the `srl` layout, then
 * starts a refresh. A refresh resets the page to 1 and hands the response to
 * `VxatApkRefreshCallback`, which refills `listmap` and sets a new adapter over it. Load-more
 * bumps the page, appends a parsed batch to that same list, and notifies the adapter of the
 * inserted range. The refresh callback must have set an adapter before load-more can notify it.
 */
package com.ralverel.xygjx.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentVxatApkBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import http.HttpRequest;
import com.google.gson.JsonSyntaxException;

public class VxatApkFragment extends BaseFragment<FragmentVxatApkBinding> {

	/**
	 * Reads the input as hex digit pairs, one byte per pair. It then undoes a chained XOR: byte 0
	 * is masked with 0x1E, and each later byte is XORed with the already-decoded previous byte and
	 * a key of `secret ^ 0x75`. For example, `secret` 0x55 gives the key 0x20. Any exception is
	 * printed and yields an empty string, including input too short to yield byte 0.
	 */
	public static String stringDecrypt(String str, int secret) {
		try {
			int byteLength = str.length() / 2;
			char[] hexChars = str.toCharArray();
			byte[] byteArray = new byte[byteLength];
			
			for (int i = 0; i < byteLength; i++) {
				int high = "".indexOf(hexChars[i * 2]) << 4;
				int low = "".indexOf(hexChars[i * 2 + 1]);
				byteArray[i] = (byte) (high | low);
			}
			
			// 第二步：XOR解密
			byte xorKey = (byte) (secret ^ 0x75);
			byteArray[0] = (byte) (byteArray[0] ^ 0x1E);
			for (int i = 1; i < byteLength; i++) {
				byteArray[i] = (byte) (byteArray[i - 1] ^ byteArray[i] ^ xorKey);
			}

			return new String(byteArray, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	private String string;
	/**
	 * Owned here and shared with the refresh callback and the adapter it builds, so rows are
	 * always added to this one list object.
	 */
	private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Holds only the latest load-more batch, so its size is the count passed to the range-insert
	 * notice.
	 */
	private final ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();

	public VxatApkFragment() {
	}

	public VxatApkFragment(String string) {
		this.string = string;
		keep(string);
	}

	// 供刷新回调访问列表数据
	ArrayList<HashMap<String, Object>> getListmap() {
		return listmap;
	}

	@Override
	public void onInitView(Bundle savedInstanceState, FragmentVxatApkBinding viewBinding, FragmentActivity context) {
		if (string == null) string = kept(); // a page the system made again has it only in its arguments
		// A large offscreen cache keeps row views from being recycled while the list is short;
		// load-more later sets it to the list size.
		viewBinding.rv.setItemViewCacheSize(9999);
		viewBinding.srl.setOnRefreshListener(p1 -> {
				// 刷新回调：导航到第1页
				doRefreshFirstPage(viewBinding, p1);
			});
		viewBinding.srl.setOnLoadMoreListener(p1 -> {
				// 加载更多回调：获取下一页
				doLoadNextPage(viewBinding, p1);
			});
		viewBinding.srl.autoRefresh();
	}

	private void doRefreshFirstPage(FragmentVxatApkBinding binding, RefreshLayout srl) {
		// Resets the page so the next load-more asks for page 2.
		pageNumber = 1;
		HttpRequest request = new HttpRequest();
		request.url = stringDecrypt("", 0x55) + string + stringDecrypt("", 0x55) + pageNumber;
		request.build().enqueue(new VxatApkRefreshCallback(VxatApkFragment.this, binding));
	}

	/**
	 * Shared by refresh and load-more; load-more increments it before sending and rolls it back on
	 * error, so a failed page is asked for again.
	 */
	private int pageNumber = 1;

	private void doLoadNextPage(FragmentVxatApkBinding viewBinding, RefreshLayout p2) {
		this.pageNumber++;
		HttpRequest request=new HttpRequest();
		request.url = stringDecrypt("", 0x55) + string + stringDecrypt("", 0x55) + pageNumber;
		request.build().enqueue(new BuyerWelfareHolder(2) {

				@Override
				@SuppressLint("SimpleDateFormat")
				public final void onSuccess(Object o) {
					String p1 = (String) o;
					// Ends the footer spinner before parsing, so it stops even if parsing throws.
					viewBinding.srl.finishLoadMore(true);
					try {
						// Cleared per batch so an earlier batch is not counted or appended twice.
						morelistmap.clear();
						String listData = CommonUtils.replace(CommonUtils.replace(p1, decodeString(""), decodeString("")), decodeString(""), "");
						String[] newItems = listData.split(decodeString(""));
						// A response made only of separators splits to nothing and adds no rows.
						if (newItems.length != 0) {
							for (String aNewItem : newItems) {
								// Each item becomes one map of four entries, each a rewritten form
								// of the item; the fourth joins two of them with a separator.
								HashMap<String, Object> hashMap = new HashMap<>();
								hashMap.put(decodeString(""), CommonUtils.replace(aNewItem, decodeString(""), decodeString("")));
								hashMap.put(decodeString(""), CommonUtils.replace(aNewItem, decodeString(""), decodeString("")));
								hashMap.put(decodeString(""), CommonUtils.replace(aNewItem, decodeString(""), decodeString("")));
								hashMap.put(decodeString(""), CommonUtils.replace(aNewItem, decodeString(""), decodeString("")) + decodeString("") + CommonUtils.replace(aNewItem, decodeString(""), decodeString("")));
								morelistmap.add(hashMap);
							}
							// 将新数据添加到listmap
							listmap.addAll(morelistmap);
							// The range notice starts at the old size: with 20 rows and a batch of
							// 10, the list grows to 30 and the notice is start 20, count 10. With
							// no adapter set, requireNonNull throws, which the catch below
							// swallows after the rows were already appended.
							viewBinding.rv.setItemViewCacheSize(listmap.size());
							// 通知適配器數據範圍改變（引數為開始位置和元素個數）
							Objects.requireNonNull(viewBinding.rv.getAdapter()).notifyItemRangeInserted(listmap.size()-morelistmap.size(), morelistmap.size());
						}
					} catch (JsonSyntaxException | NullPointerException | StringIndexOutOfBoundsException e) {
						// Only these three exception types are swallowed; any other type
						// propagates out of the callback.
						e.printStackTrace();
					}
				}

				// Same scheme as `stringDecrypt`, but with the fixed key 0x3F and a first-byte
				// mask of 0x64.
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

						byte xorKey = (byte)0x3F;
						byteArray[0] = (byte) (byteArray[0] ^ 0x64);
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
					viewBinding.srl.finishLoadMore(false);
					// Undoes the increment so the failed page number is reused.
					pageNumber--;
				}
			});
	}

	@Override
	public void lazyLoad() {
	}

	/**
	 * Replaces the key and triggers the refresh listener, which loads page 1 for the new key; it
	 * needs the view binding to exist already.
	 */
	public void refresh(String title) {
		this.string = title;
		binding.srl.autoRefresh();
	}
	
}
