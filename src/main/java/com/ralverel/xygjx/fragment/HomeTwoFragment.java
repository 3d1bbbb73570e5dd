/*
 * Shows a vertical list of eight tool sections and keeps it in step with the activity's shared tab
 * bar, which has one tab per section. onInitView builds the section maps, the tab labels and the
 * adapter. It then wires two listeners that share isRecyclerScroll and lastPosition: a drag or
 * fling moves the selected tab to the first visible item, and a tab tap while the list is idle
 * scrolls the list to that section. onResume shows this tab bar and hides movieTab.
 */
package com.ralverel.xygjx.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralverel.xygjx.MainActivity;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.activity.FirstActivity;
import com.ralverel.xygjx.adapter.HomeTwoAdapter;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentHomeTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class HomeTwoFragment extends BaseFragment<FragmentHomeTwoBinding> {
	/**
	 * True while the list is not idle. It separates a tab selection caused by scrolling from one
	 * made by the user, so the two listeners don't drive each other in a loop.
	 */
	private boolean isRecyclerScroll = false;
	private ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();
	/**
	 * First visible item position from the previous scroll callback, so a tab is selected only
	 * when that position changes.
	 */
	private int lastPosition = 0;
	@Override
	public void lazyLoad() {
		
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public void onInitView(Bundle savedInstanceState, final FragmentHomeTwoBinding binding, FragmentActivity activity) {
		// Each section is a map with four puts whose third value is a drawable resource; the
		// eighth map takes its last value from FirstActivity.hideTools instead of a string.
		HashMap<String,Object> spoot  = new HashMap<>();
		spoot.put(stringDecrypt("",112),stringDecrypt("",112));
		spoot.put(stringDecrypt("",112),stringDecrypt("",112));
		spoot.put(stringDecrypt("",112),ContextCompat.getDrawable(context, R.drawable.spoon));
		spoot.put(stringDecrypt("",112),stringDecrypt("",112));
		listmap.add(spoot);
		
		HashMap<String,Object> icon  = new HashMap<>();
		icon.put(stringDecrypt("",112),stringDecrypt("",112));
		icon.put(stringDecrypt("",112),stringDecrypt("",112));
		icon.put(stringDecrypt("",112),ContextCompat.getDrawable(context, R.drawable.icon));
		icon.put(stringDecrypt("",112),stringDecrypt("",112));
		listmap.add(icon);
		
		HashMap<String,Object> lv  = new HashMap<>();
		lv.put(stringDecrypt("",112),stringDecrypt("",112));
		lv.put(stringDecrypt("",112),stringDecrypt("",112));
		lv.put(stringDecrypt("",112),ContextCompat.getDrawable(context, R.drawable.lv));
		lv.put(stringDecrypt("",112),stringDecrypt("",112));
		listmap.add(lv);
		
		HashMap<String,Object> exo  = new HashMap<>();
		exo.put(stringDecrypt("",112),stringDecrypt("",112));
		exo.put(stringDecrypt("",112),stringDecrypt("",112));
		exo.put(stringDecrypt("",112),ContextCompat.getDrawable(context, R.drawable.exo));
		exo.put(stringDecrypt("",112),stringDecrypt("",112));
		listmap.add(exo);
		
		HashMap<String,Object> elva  = new HashMap<>();
		elva.put(stringDecrypt("",112),stringDecrypt("",112));
		elva.put(stringDecrypt("",112),stringDecrypt("",112));
		elva.put(stringDecrypt("",112),ContextCompat.getDrawable(context, R.drawable.elva));
		elva.put(stringDecrypt("",112),stringDecrypt("",112));
		listmap.add(elva);
		
		HashMap<String,Object> ext  = new HashMap<>();
		ext.put(stringDecrypt("",112),stringDecrypt("",112));
		ext.put(stringDecrypt("",112),stringDecrypt("",112));
		ext.put(stringDecrypt("",112),ContextCompat.getDrawable(context, R.drawable.ext));
		ext.put(stringDecrypt("",112),stringDecrypt("",112));
		listmap.add(ext);
		
		HashMap<String,Object> mt  = new HashMap<>();
		mt.put(stringDecrypt("",112),stringDecrypt("",112));
		mt.put(stringDecrypt("",112),stringDecrypt("",112));
		mt.put(stringDecrypt("",112),ContextCompat.getDrawable(context, R.drawable.mt));
		mt.put(stringDecrypt("",112),stringDecrypt("",112));
		listmap.add(mt);
		
		HashMap<String,Object> info  = new HashMap<>();
		info.put(stringDecrypt("",112),stringDecrypt("",112));
		info.put(stringDecrypt("",112),stringDecrypt("",112));
		info.put(stringDecrypt("",112),ContextCompat.getDrawable(context, R.drawable.info));
		info.put(stringDecrypt("",112),FirstActivity.hideTools);
		listmap.add(info);
		HomeTwoAdapter adapter = new HomeTwoAdapter(binding,listmap);
		// Tab labels, one per section map. The loop below reads this list by the map index, so the
		// two lists must stay the same length (eight) or list.get throws.
		ArrayList<String> list = new ArrayList<>();
		list.add(stringDecrypt("",112));
		list.add(stringDecrypt("",112));
		list.add(stringDecrypt("",112));
		list.add(stringDecrypt("",112));
		list.add(stringDecrypt("",112));
		list.add(stringDecrypt("",112));
		list.add(stringDecrypt("",112));
		list.add(stringDecrypt("",112));
		for (int i = 0; i < listmap.size(); i++) {
			TabLayout tabLayout = ((MainActivity)requireActivity()).getBinding().tab;
			TabLayout.Tab tab = ((MainActivity)requireActivity()).getBinding().tab.newTab();
			tab.setText(list.get(i));
			// The selected flag is true only while the bar is empty, so only the first tab added
			// starts selected.
			tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
        }
		// Lets up to 999 off-screen item views stay cached instead of being rebound, which covers
		// all eight sections.
		binding.rv.setItemViewCacheSize(999);
		binding.rv.setAdapter(adapter);
		final LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
		binding.rv.setLayoutManager(layoutManager);
		binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, final int newState) {
					super.onScrollStateChanged(recyclerView, newState);
					// 0 is RecyclerView.SCROLL_STATE_IDLE, so both dragging and settling count as
					// scrolling.
					isRecyclerScroll = newState != 0;
				}

				@Override
				public final void onScrolled(@NonNull RecyclerView recyclerView, final int dx, final int dy) {
					super.onScrolled(recyclerView, dx, dy);
					if (isRecyclerScroll) {
						// The top visible item decides the tab: when item 3 reaches the top, tab 3
						// is selected. Positions past the last section are ignored.
						final int netxPosition = layoutManager.findFirstVisibleItemPosition();
						if (lastPosition != netxPosition) {
							if (netxPosition > listmap.size() - 1) {
								return;
							}
							TabLayout.Tab tab = Objects.requireNonNull(((MainActivity)requireActivity()).getBinding().tab.getTabAt(netxPosition));
							// Selecting here calls onTabSelected, which does nothing because
							// isRecyclerScroll is still true, so the list is not pulled back to
							// the top of the section.
							tab.select();
						}
						// Updated on every scrolling callback, so the next comparison uses the
						// latest position.
						lastPosition = netxPosition;
					}
				}
			});
		((MainActivity)requireActivity()).getBinding().tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
				@Override
				public final void onTabSelected(final TabLayout.Tab tab) {
					// Only selections made while the list is idle move the list; selections raised
					// by the scroll listener above are ignored.
					if (!isRecyclerScroll) {
						int position = tab.getPosition();
						// Offset 0 puts the chosen section's first item at the top edge; any
						// section other than the first also collapses the app bar.
						layoutManager.scrollToPositionWithOffset(position, 0);
						if (position != 0) {
							((MainActivity)requireActivity()).getBinding().appbar.setExpanded(false);
						}
					}
				}

				@Override
				public final void onTabUnselected(final TabLayout.Tab tab) {

				}

				@Override
				public final void onTabReselected(final TabLayout.Tab tab) {

				}
			});
	}

	/**
	 * Decodes in the same way as HomeThreeFragment's version but with different constants: the
	 * first byte is XORed with 0x20, and later bytes use the mask xorKey ^ 0x0A. For key 112
	 * (0x70) the mask is 0x7A, so raw bytes 0x10, 0x20 become 0x30 and then 0x20 ^ 0x30 ^ 0x7A =
	 * 0x6A. Any exception is printed and gives an empty string.
	 */
	public static String stringDecrypt(String encryptedHex, int xorKey) {
		try {
			int length = encryptedHex.length() / 2;
			byte[] encryptedBytes = new byte[length];
			char[] encryptedChars = encryptedHex.toCharArray();
			for (int i = 0; i < length; i++) {
				int high = "".indexOf(encryptedChars[i * 2]) << 4;
				int low = "".indexOf(encryptedChars[i * 2 + 1]);
				encryptedBytes[i] = (byte) (high | low);
			}
			byte dynamicCode = (byte) (xorKey ^ 0x0A);
			byte previous = (byte) (encryptedBytes[0] ^ 0x20);
			encryptedBytes[0] = previous;
			// each byte is chained with the previously decoded byte
			for (int i = 1; i < length; i++) {
				byte current = encryptedBytes[i];
				byte decrypted = (byte) (current ^ previous ^ dynamicCode);
				encryptedBytes[i] = decrypted;
				previous = decrypted;
			}
			return new String(encryptedBytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Shows the section tab bar and hides movieTab, the reverse of HomeThreeFragment, because both
	 * bars share the activity's layout.
	 */
	@Override
	public void onResume() {
		super.onResume();
		((MainActivity)requireActivity()).getBinding().tab.setVisibility(View.VISIBLE);
		((MainActivity)requireActivity()).getBinding().movieTab.setVisibility(View.GONE);
	}
}
