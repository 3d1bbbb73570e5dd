/*
 * Shows the configured text full screen with the system bars hidden. It reads text, colors, size
 * and speed from the launching intent, and each numeric extra falls back to a default when it is
 * absent: white text, size 120, speed 12 and a black background.
 */
package com.ralverel.xygjx.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityLedShowBinding;

public class LedShowActivity extends BaseActivity<ActivityLedShowBinding>{

	
	@Override 
    public void initActivity(final Bundle _savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.fullScreen(true);
        immersionBar.init();
        // The text extra has no fallback, so whatever getStringExtra returns is passed straight to
        // the view.
        binding.mv.setContent(getIntent().getStringExtra(stringDecrypt("",30)));
        binding.mv.setTextColor(getIntent().getIntExtra(stringDecrypt("",30),Color.WHITE));
        binding.mv.setTextSize(getIntent().getIntExtra(stringDecrypt("",30),120));
        binding.mv.setTextSpeed(getIntent().getIntExtra(stringDecrypt("",30),12));
        binding.mv.setBackgroundColor(getIntent().getIntExtra(stringDecrypt("",30),Color.BLACK));
	}

	// Decodes an obfuscated hex string
	public static String stringDecrypt(String str, int letter) {
		// Uses the same hex-pair XOR chain as LedActivity, with a first-byte constant of 0x6c and
		// a key of letter^35. The calls here pass 30, which gives a key of 30^35 = 61.
		try{int len = str.length()/2;
		char[] chars = str.toCharArray();
		byte[] data = new byte[len];
		String hex;
		int abc=0;
		for(int i = 0; i < len; i++) {
			hex = String.valueOf(chars[i*2])+String.valueOf(chars[i*2+1]);
			data[i] = (byte)("".indexOf(hex.charAt(0))<<4 | "".indexOf(hex.charAt(1)));
		}
		abc^=data[0]^0x6c;
		data[0]=(byte)abc;
		abc^=(byte)(letter^35);
		for(int i=1 ; i < len;i++){
			abc^=data[i];
			data[i]=(byte)abc;
			abc^=(byte)(letter^35);
		}
		return new String(data,"");}catch(Exception Err){Err.printStackTrace();return "";}
	}
}
