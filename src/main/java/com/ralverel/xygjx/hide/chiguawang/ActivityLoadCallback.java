/*
 * Handles the reply that builds the first screen. It decrypts the text between two marker strings
 * with a key and IV unpacked from encoded strings, and keeps the result on the outer object. It
 * then parses that text as a JSON map and passes one list from it to the first of two fragments.
 * Both fragments go into a view pager where swiping is turned off. Errors dismiss the shared
 * loading dialog and show the exception as a toast.
 */
package com.ralverel.xygjx.hide.chiguawang;

import android.widget.Toast;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralverel.xygjx.adapter.ViewPager2Adapter;

import com.google.gson.Gson;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class ActivityLoadCallback extends BuyerWelfareHolder {
    @Override
    public final void onSuccess(Object res) {
        String rs = (String) res;
        CommonUtils.loadingDialog.dismiss();
        byte[] key = android.util.Base64.decode(unXOR("610915496262496b7f767e5a5e77774b4c6d766c4366673c3c5a4e60410a01626b6d4d2f0a796a565d736801"), android.util.Base64.DEFAULT);
        byte[] iv = android.util.Base64.decode(unXOR("5165514c784a1569"), android.util.Base64.DEFAULT);
        // The plaintext is stored before parsing, so it stays on the outer object even if parsing
        // fails.
        outerListener.outer.data = CgwActivity.decrypt(CommonUtils.substringBetween(rs, unXOR("11"), unXOR("11")), key, iv);
        HashMap<String, Object> myMap = new Gson().fromJson(outerListener.outer.data, new AppDetailsClickListener().getType());
        // Gson returns null for null input, so this check catches a failed decryption.
        if (myMap == null) { onError(new java.io.IOException("the answer could not be decrypted")); return; }
        // Writing the value out as JSON and reading it back turns Gson's untyped value into a list
        // of maps.
        ArrayList<HashMap<String, Object>> data = new Gson().fromJson(new Gson().toJson(myMap.get(unXOR("576c7c7c"))), new AppListLoadMoreCallback().getType());

        ArrayList<Fragment> fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString(unXOR("576c7c7c"), new Gson().toJson(data));
        CgwOneFragment cgwOneFragment = new CgwOneFragment();
        cgwOneFragment.setArguments(bundle);
        fragments.add(cgwOneFragment);

        CgwTwoFragment cgwTwoFragment = new CgwTwoFragment();
        fragments.add(cgwTwoFragment);

        ViewPager2Adapter adapter = new ViewPager2Adapter((FragmentActivity) outerListener.outer.context, fragments);
        outerListener.outer.binding.viewPager.setAdapter(adapter);
        // After this, pages change only from code, never by swiping.
        outerListener.outer.binding.viewPager.setUserInputEnabled(false);
    }

    public final CgwActivity$1 outerListener;

    public ActivityLoadCallback(CgwActivity$1 outerListener) {
        super(2);
        this.outerListener = outerListener;
    }

    /**
     * Turns each pair of lowercase hex digits into one byte. The first byte is XORed with one
     * constant, and each later byte with the byte decoded before it and a second constant, so
     * bytes must be decoded in order. Empty input throws on the first byte and returns an empty
     * string.
     */
    public static String unXOR(String input) {
        try {
            byte[] bytes = new byte[input.length() / 2];
            char[] chars = input.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            bytes[0] ^= 0x33;
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ (bytes[i - 1] ^ 0x69));
            }
            return new String(bytes, "UTF-8");
        } catch (Exception exception2) {
            exception2.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onError(Exception e) {
        CommonUtils.loadingDialog.dismiss();
        Toast.makeText(CommonUtils.loadingDialog.getContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
    }
}
