/*
 * Builds a movie screen as horizontally paged MovieFragment pages, with one tab per page in the
 * activity's shared movieTab bar. onInitView fills titles first, then creates one page per title
 * with arguments cut from that title, and only then binds the pager and the tab mediator. onResume
 * shows movieTab and hides the other tab bar; HomeTwoFragment does the reverse on its own resume.
 */
package com.ralverel.xygjx.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayoutMediator;
import com.ralverel.xygjx.MainActivity;
import com.ralverel.xygjx.adapter.ViewPager2Adapter;
import app.util.CommonUtils;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentHomeThreeBinding;

import java.util.ArrayList;
import java.util.List;

public class HomeThreeFragment extends BaseFragment<FragmentHomeThreeBinding> {
	private List<String> titles = new ArrayList<>();
	/**
	 * Parallel to titles: index i in both lists and tab position i all refer to the same page.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	public void lazyLoad() {
	}
	@Override
	public void onInitView(Bundle savedInstanceState, final FragmentHomeThreeBinding binding, FragmentActivity activity) {
		// Eighteen entries are added here, and their order fixes the order of pages and tabs.
		titles.add(stringDecrypt("",7));

		titles.add(stringDecrypt("",7));
		titles.add(stringDecrypt("",7));
		titles.add(stringDecrypt("",7));

		titles.add(stringDecrypt("",7));
		titles.add(stringDecrypt("",7));
		titles.add(stringDecrypt("",7));

		titles.add(stringDecrypt("",7));
		titles.add(stringDecrypt("",7));
		titles.add(stringDecrypt("",7));
		titles.add(stringDecrypt("",7));
		titles.add(stringDecrypt("",7));
		titles.add(stringDecrypt("",7));
		titles.add(stringDecrypt("",7));
		titles.add(stringDecrypt("",7));
		titles.add(stringDecrypt("",7));
		titles.add(stringDecrypt("",7));

		titles.add(stringDecrypt("",7));

		// Each title yields two argument strings for its page, both cut from that title with
		// CommonUtils.substringBetween.
		for (int i = 0; i < titles.size(); i++) {
			Bundle bundle = new Bundle();
			bundle.putString(stringDecrypt("",7),CommonUtils.substringBetween(titles.get(i),stringDecrypt("",7),""));
			bundle.putString(stringDecrypt("",7),CommonUtils.substringBetween(titles.get(i),stringDecrypt("",7),stringDecrypt("",7)));
			MovieFragment fragment = new MovieFragment();
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}
		ViewPager2Adapter adapter = new ViewPager2Adapter(context,fragments);
		// Keeps up to three pages on each side of the current one alive, so nearby MovieFragments
		// are not recreated on short swipes.
		binding.viewpager.setOffscreenPageLimit(3);
		binding.viewpager.setAdapter(adapter);
		// The adapter must be set before attach, because TabLayoutMediator refuses a ViewPager2
		// that has none; each tab's text is a further piece of the title at the same position.
		new TabLayoutMediator(((MainActivity)requireActivity()).getBinding().movieTab,binding.viewpager,
				(tab, position) -> tab.setText(CommonUtils.substringBetween(titles.get(position),"",stringDecrypt("",7)))).attach();
	}

	// Entry point for the merged tab-title listener (the same as the mediator lambda above)
	public static void configureTab(HomeThreeFragment fragment, com.google.android.material.tabs.TabLayout.Tab tab, int position) {
		// Reads the fragment's titles directly, so it only works after onInitView has filled them;
		// a position at or past the title count throws IndexOutOfBoundsException.
		tab.setText(CommonUtils.substringBetween(fragment.titles.get(position), "", stringDecrypt("", 7)));
	}

	/**
	 * Every two input characters become one byte: the high nibble comes from the first character's
	 * position in a lookup string and the low nibble from the second's, and an odd trailing
	 * character is ignored. The first byte is XORed with 0x7E, and each later byte with the
	 * previous decoded byte and with xorKey ^ 0x6A. For key 7 that mask is 0x6D, so raw bytes
	 * 0x10, 0x20 become 0x6E and then 0x20 ^ 0x6E ^ 0x6D = 0x23. Any exception is printed and
	 * gives an empty string.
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
			byte dynamicCode = (byte) (xorKey ^ 0x6A);
			byte previous = (byte) (encryptedBytes[0] ^ 0x7E);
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
	 * Both tab bars live in MainActivity's binding, so each fragment shows its own bar on resume;
	 * here movieTab is shown and the section bar is hidden.
	 */
	@Override
	public void onResume() {
		super.onResume();
		((MainActivity)requireActivity()).getBinding().tab.setVisibility(View.GONE);
		((MainActivity)requireActivity()).getBinding().movieTab.setVisibility(View.VISIBLE);
	}
}
