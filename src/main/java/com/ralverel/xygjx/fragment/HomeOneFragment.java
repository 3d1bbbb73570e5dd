/*
 * Home tab fragment. It builds a hero-style carousel of hot tools from the shared
 * FirstActivity.hotTools list, and a row of chips from one config value split into words. A click
 * on a tool goes to handleItemClick, which, depending on substrings of the item's fields, routes
 * by keyword through FeatureRouter or opens BrowserActivity. A chip click routes by the chip's
 * text. Each time the fragment resumes, it hides both tab bars of MainActivity.
 */
package com.ralverel.xygjx.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.carousel.CarouselSnapHelper;
import com.google.android.material.chip.Chip;
import com.ralverel.xygjx.BrowserActivity;
import com.ralverel.xygjx.MainActivity;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.activity.FirstActivity;
import com.ralverel.xygjx.activity.ShortVideoClickListener;
import com.ralverel.xygjx.adapter.HotToolAdapter;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentHomeOneBinding;

import app.callbacks.StringObjectMapTypeToken;
import app.router.FeatureRouter;

import java.util.HashMap;

public class HomeOneFragment extends BaseFragment<FragmentHomeOneBinding> {

    @Override
    public void lazyLoad() {

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeOneBinding binding, FragmentActivity act) {
        // The adapter reads the static list from FirstActivity, which has to be filled before this
        // view is built.
        BaseAdapter adapter = new HotToolAdapter(FirstActivity.hotTools);
        CarouselLayoutManager lm = new CarouselLayoutManager();
        lm.setCarouselStrategy(new com.google.android.material.carousel.HeroCarouselStrategy());
        // Tool clicks reach handleItemClick through the static onItemClick or onItemClicked entry
        // points.
        adapter.setOnItemClickListener(new StringObjectMapTypeToken(10, this));

        binding.hotRv.setItemViewCacheSize(99);
        binding.hotRv.setLayoutManager(lm);
        binding.hotRv.setAdapter(adapter);
        // The snap helper makes a scroll settle on one carousel item.
        new CarouselSnapHelper().attachToRecyclerView(binding.hotRv);
        // String.valueOf turns a missing config entry into the text null before it is split, so no
        // exception is thrown here.
        for (String s : String.valueOf(FirstActivity.config.get(stringDecrypt("", 121)))
                .split(stringDecrypt("", 121))) {
            // The chip is inflated with the group as parent but not attached, then added
            // explicitly so it is added only once.
            Chip chip = (Chip) context.getLayoutInflater().inflate(R.layout.item_chip, binding.group, false);
            chip.setText(s);
            chip.setOnClickListener(new ShortVideoClickListener(1, this, chip));
            binding.group.addView(chip);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity)requireActivity()).getBinding().tab.setVisibility(View.GONE);
        ((MainActivity)requireActivity()).getBinding().movieTab.setVisibility(View.GONE);
    }

    private void handleItemClick(View view, HashMap<String, Object> item, int position) {
        // When the first field contains the keyword, the item is routed by its value.
        if(String.valueOf(item.get(stringDecrypt("", 121))).contains(stringDecrypt("", 121))){
            FeatureRouter.routeByKeyword(context, String.valueOf(item.get(stringDecrypt("", 121))), view);
        }
        // Checked on its own rather than as an else, so one item can both be routed and open the
        // browser.
        if(String.valueOf(item.get(stringDecrypt("", 121))).contains(stringDecrypt("", 121))){
            startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 121), String.valueOf(item.get(stringDecrypt("", 121)))));
        }
    }

    private void handleChipClick(Chip chip, View view) {
        // The chip's visible text is the keyword passed to the router.
        FeatureRouter.routeByKeyword(context, String.valueOf(chip.getText()), view);
    }

    // Entry points for the chip and hot tool click listeners
    public static void onChipClick(HomeOneFragment fragment, Chip chip, View view) {
        fragment.handleChipClick(chip, view);
    }

    public static void onItemClick(HomeOneFragment fragment, View view, HashMap map, int position) {
        fragment.handleItemClick(view, map, position);
    }

    /**
     * Same as onItemClick; both forward to handleItemClick.
     */
    public static void onItemClicked(HomeOneFragment fragment, View view, HashMap map, int position) {
        fragment.handleItemClick(view, map, position);
    }
    
    /**
     * Character pairs become bytes through their positions in S. The first byte is XORed with 0x13
     * and each later byte with seed ^ 0x12 and the previous restored byte; for the 121 passed by
     * callers, that key is 0x79 ^ 0x12 = 0x6B, that is 107.
     */
    public static String stringDecrypt(String key, int seed) {
        try {
            String S = "";
            int len = key.length();
            //将字符串转换成字节数组
            byte[] data = new byte[len/2];
            for (int i = 0; i < len/2; i++) {
                int highByte = S.indexOf(key.charAt(i*2)) << 4;
                data[i] = (byte)(highByte | S.indexOf(key.charAt(i*2+1)));
            }
            //解密
            byte c;
            byte ds = (byte) (seed ^ 0x12);
            data[0] = (byte) (data[0] ^ 0x13);
            for(int i=1; i < data.length; i++) {
                c = (byte) (data[i] ^ ds);
                data[i] = (byte)((c) ^ data[i-1]);
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
