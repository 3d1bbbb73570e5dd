/*
 * Builds an avatar list screen: it styles the status and navigation bars and collapsing toolbar,
 * then, unless CommonUtils reports the special interface as up, fetches JSON over HTTP and shows
 * it in a RecyclerView. The response callback unwraps the body twice, down to a list of maps that
 * backs AvatarOneAdapter. Both static decoders turn pairs of characters into bytes through a
 * lookup string, then undo a chained XOR in which each output byte feeds the next step.
 */
package com.ralverel.xygjx.activity;

import android.widget.Toast;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.AvatarOneAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ActivityAvatarOneBinding;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.listener.ActionDispatcher;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import http.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class AvatarOneActivity extends BaseActivity<ActivityAvatarOneBinding> {

    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 = UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        // Any uiMode other than that exact value counts as light, so it gets dark icons.
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 126));
        binding.ctl.setSubtitle(stringDecrypt("", 126));
        binding.toolbar.setNavigationOnClickListener(v -> {
            AvatarOneActivity.this.onBackPressed();
        });

        CommonUtils.setTouchFeedback(binding.rv, 10);
        // Keeps up to 999 off-screen item views bound, so scrolling back does not rebind them.
        binding.rv.setItemViewCacheSize(999);

        if (!CommonUtils.isSpecialInterfaceUp()) {
            HttpRequest request = androidx.constraintlayout.core.state.LoadHelpers.loadingRequest(context);
            request.url = stringDecrypt("", 126);
            request.build().enqueue(new AvatarOneActivity$1(AvatarOneActivity.this) {
                @Override
                public void onSuccess(Object _param1) {
                    final String _response = (String) _param1;
                    // The dialog is dismissed before parsing, so it closes even when the JSON
                    // turns out bad.
                    CommonUtils.loadingDialog.dismiss();
                    try {
                        Gson gson = new Gson();
                        // Gson yields its own map type for nested objects, so each level is
                        // written back to JSON and parsed again to get a HashMap.
                        map = gson.fromJson(_response,
                                new TypeToken<HashMap<String, Object>>() {
                                }.getType());
                        // A missing key gives null, which round-trips to null, and the next
                        // map.get then throws the NullPointerException caught below.
                        map = gson.fromJson(gson.toJson(map.get(decryptString(""))),
                                new TypeToken<HashMap<String, Object>>() {
                                }.getType());
                        listmap = gson.fromJson(gson.toJson(map.get(decryptString(""))),
                                new TypeToken<ArrayList<HashMap<String, Object>>>() {
                                }.getType());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());

                        BaseAdapter adapter = new AvatarOneAdapter(listmap);
                        // Here this is the anonymous callback, not the activity.
                        adapter.setOnItemClickListener(new ActionDispatcher(2, this));
                        binding.rv.setAdapter(adapter);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onError(Exception _param1) {
                    CommonUtils.loadingDialog.dismiss();
                    // Shows the exception's toString, its class name plus any message.
                    Toast.makeText(context, String.valueOf(_param1), Toast.LENGTH_SHORT).show();
                }

                public static String decryptString(String str) {
                    try {
                        byte[] dataa = new byte[str.length() / 2];
                        char[] dataac = str.toCharArray();
                        for (int i = 0; i < dataa.length; i++) {
                            // The first character of each pair gives the high four bits and the
                            // second the low four, so an odd length drops the last character.
                            dataa[i] = (byte) (("".indexOf(dataac[i * 2]) << 4) | "".indexOf(dataac[i * 2 + 1]));
                        }
                        short loops = 44;
                        int x = dataa.length;
                        // The first byte is keyed with 125. Each later byte is XORed with the
                        // previous decoded byte and 44. For example, bytes 0x7E,0x2C give 0x03,
                        // then 0x03^0x2C^0x2C = 0x03.
                        byte pot = (byte) (dataa[0] ^ 125);
                        dataa[0] = pot;
                        for (int i = 1; i < x; i++) {
                            pot = (byte) (pot ^ dataa[i] ^ loops);
                            dataa[i] = pot;
                        }
                        return new String(dataa, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Empty input fails at dataa[0] and ends here.
                        return "";
                    }
                }


            });
        }
    }
    /**
     * Same scheme as decryptString, but the first byte is keyed with 75 and the running key is
     * punyaum^39. For punyaum 126 that is 0x7E^0x27 = 89.
     */
    public static String stringDecrypt(String str, int punyaum) {
        try {
            byte[] dataa = new byte[(str.length() / 2)];
            char[] dataac = str.toCharArray();
            for (int spider = 0; spider < dataa.length; spider++) {
                dataa[spider] =
                        (byte) ((("".indexOf(dataac[spider * 2]) << 4) | "".indexOf(dataac[spider * 2 + 1])));
            }
            int ular = dataa.length;
            // The cast to short keeps all bits of a punyaum below 32768. Only the low byte
            // matters, because each XOR result is cast to byte.
            short loops = (short) (punyaum ^ 39);
            byte pot = (byte) (dataa[0] ^ 75);
            dataa[0] = pot;
            for (int spider = 1; spider < ular; spider++) {
                pot = (byte) (pot ^ dataa[spider] ^ loops);
                dataa[spider] = pot;
            }
            return new String(dataa, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
