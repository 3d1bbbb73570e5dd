/*
 * Fetches an encrypted remote configuration at startup, decrypts it and parses it into the static
 * map config. It then splits named entries of that map into the static lists that other screens
 * read, and opens MainActivity. Each list is made by serialising one config value back to JSON and
 * parsing it with the Type from its matching *Type class. The assignments run in sequence, so a
 * failure part-way leaves earlier fields replaced and later ones at their previous values. Parse
 * failures of the three caught kinds open DebugActivity, and a network error closes the task.
 */
package com.ralverel.xygjx.activity;

import android.content.Intent;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.MainActivity;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityFirstBinding;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import http.HttpRequest;
import app.util.CommonUtils;
import app.util.BuyerWelfareHolder;

public class FirstActivity extends BaseActivity<ActivityFirstBinding>{
	/**
	 * Holds the whole decrypted configuration. It and the lists start empty until a load succeeds.
	 */
	public static HashMap<String, Object> config = new HashMap();
	public static ArrayList<HashMap<String, Object>> ralverelVideo = new ArrayList();
	public static ArrayList<HashMap<String, Object>> movies = new ArrayList();
	public static ArrayList<HashMap<String, Object>> movies_api = new ArrayList();
	public static ArrayList<HashMap<String, Object>> shortvideo_api = new ArrayList();
	public static ArrayList<HashMap<String, Object>> atlas_api = new ArrayList();
	public static ArrayList<HashMap<String, Object>> hotTools = new ArrayList();
	public static ArrayList<HashMap<String, Object>> hideTools = new ArrayList();
	public static ArrayList<HashMap<String, Object>> task = new ArrayList();

	@Override
	public void initActivity(Bundle bundle) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.fitsSystemWindows(true);
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();

		// When this returns true, no dialog is shown and nothing is fetched.
		if(CommonUtils.isSpecialInterfaceUp()) return;
		CommonUtils.showLoadingDialog(context);
		try {
			HttpRequest request = new HttpRequest();
			request.url = CommonUtils.decrypt(stringDecrypt("",80), stringDecrypt("",80), stringDecrypt("",80));
			request.build().enqueue(new BuyerWelfareHolder(2) {
				@Override
				public void onSuccess(Object response) {
					String response_1 = (String) response;
					// The dialog is dismissed before parsing, so it closes whether parsing
					// succeeds or not.
					CommonUtils.loadingDialog.dismiss();
					try {
						config = new Gson().fromJson(
						CommonUtils.decrypt(response_1.trim(), decryptKey(""), decryptKey("")), 
						new ConfigType().getType());
						// The round trip through JSON turns Gson's generic nested value into the
						// typed list this field declares.
						hotTools = new Gson().fromJson(
						new Gson().toJson(config.get(decryptKey(""))),
						new HotToolsType().getType());
						hideTools = new Gson().fromJson(
						new Gson().toJson(config.get(decryptKey(""))),
						new HideToolsType().getType());
						shortvideo_api = new Gson().fromJson(
						new Gson().toJson(config.get(decryptKey(""))),
						new ShortVideoApiType().getType());
						atlas_api = new Gson().fromJson(
						new Gson().toJson(config.get(decryptKey(""))),
						new AtlasApiType().getType());
						movies = new Gson().fromJson(
						new Gson().toJson(config.get(decryptKey(""))),
						new MoviesType().getType());
						movies_api = new Gson().fromJson(
						new Gson().toJson(config.get(decryptKey(""))),
						new MoviesApiType().getType());
						task = new Gson().fromJson(
						new Gson().toJson(config.get(decryptKey(""))),
						new TaskType().getType());
						ralverelVideo = new Gson().fromJson(
						new Gson().toJson(config.get(decryptKey(""))),
						new RalverelVideoType().getType());
						// MainActivity is started only after every assignment has succeeded. This
						// activity is not finished here.
						startActivity(new Intent(context,MainActivity.class));
					}catch (JsonSyntaxException|NullPointerException|IllegalArgumentException e) {
						e.printStackTrace();
						Intent intent = new Intent(getApplicationContext(), DebugActivity.class);
						intent.putExtra(decryptKey(""),
						decryptKey(""));
						startActivity(intent);
					}
				}

				@Override
				public void onError(Exception e) {
					CommonUtils.loadingDialog.dismiss();
					// finishAffinity closes this activity and the activities below it in the same
					// task.
					finishAffinity();
				}

				// Uses the same pair-to-byte and chained XOR scheme as stringDecrypt, with fixed
				// constants: the first byte is XORed with 76, then each byte is prev ^ byte ^ 82.
				// For example, bytes 0x50 and 0x10 give 0x50 ^ 0x4C = 0x1C, then 0x1C ^ 0x10 ^
				// 0x52 = 0x5E.
				public static String decryptKey(String input) {
					try {
						int length = input.length() / 2;
						char[] chars = input.toCharArray();
						byte[] result = new byte[length];
						for (int index = 0; index < length; index++) {
							int i = index * 2;
							result[index] = (byte) (("".indexOf(chars[i]) << 4) | "".indexOf(chars[i + 1]));
						}

						byte value = (byte) (82);
						byte temp = (byte) (result[0] ^ 76);
						result[0] = temp;
						for (int i = 1; i < length; i++) {
							temp = (byte) (temp ^ result[i] ^ value);
							result[i] = temp;
						}
						return new String(result, "");
					} catch (Exception e) {
						e.printStackTrace();
						return "";
					}
				}
			});
		}catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same scheme as in ExtractAudioActivity with other constants. With secretKey 80 (0x50), key
	 * is 0x50 ^ 0x41 = 0x11, and the first byte is XORed with 0x44.
	 */
	public static String stringDecrypt(String hexStr, int secretKey) {
		try {
			int length = hexStr.length() / 2;
			char[] hexChars = hexStr.toCharArray();
			byte[] encrypted = new byte[length];
			for (int i = 0; i < length; i++) {
				int pos = i * 2;
				encrypted[i] = (byte) ("".indexOf(hexChars[pos]) << 4 | "".indexOf(hexChars[pos + 1]));
			}
			byte key = (byte) (secretKey ^ 0x41);
			byte prev = (byte) (encrypted[0] ^ 0x44);
			encrypted[0] = prev;
			for (int i = 1; i < length; i++) {
				prev = (byte) (prev ^ encrypted[i] ^ key);
				encrypted[i] = prev;
			}
			return new String(encrypted, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
