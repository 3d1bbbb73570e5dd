/*
 * Runs a translation screen where the user picks source and target languages from two popup lists,
 * types or pastes text, and sends it with the chosen language codes in an asynchronous HTTP
 * request. The JSON reply fills the result view, which can then be spoken through a TextToSpeech
 * engine or copied to the clipboard. The fields left and right hold the selected codes and are
 * read by both request methods, so a popup choice changes every later request. Display strings,
 * parameter names and the URL come from stringDecrypt, and each response field name comes from the
 * decodeKey of its callback.
 */
package com.ralverel.xygjx.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.view.ViewCompat;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityTranslationBinding;
import com.ralverel.xygjx.R;

import java.util.HashMap;

import app.util.CommonUtils;
import app.util.BuyerWelfareHolder;
import com.google.gson.Gson;

public class TranslationActivity extends BaseActivity<ActivityTranslationBinding> {

    /**
     * Created in initActivity and stopped in onDestroy, so speak relies on initActivity having run
     * first.
     */
    private TextToSpeech tts;
    /**
     * Source language code sent with each request; it keeps its decoded default until the source
     * popup picks item i and replaces it with lefts[i].
     */
    private String left = stringDecrypt("",89);
    private String right = stringDecrypt("",89);
    /**
     * Labels for the source popup; lefts holds the code at each matching index, and both arrays
     * have eight entries that must stay aligned because one click index reads both.
     */
    private String[] froms = {stringDecrypt("",89), stringDecrypt("",89), stringDecrypt("",89), stringDecrypt("",89), stringDecrypt("",89), stringDecrypt("",89), stringDecrypt("",89), stringDecrypt("",89)};
    private String[] lefts = {stringDecrypt("",89), stringDecrypt("",89), stringDecrypt("",89), stringDecrypt("",89), stringDecrypt("",89), stringDecrypt("",89), stringDecrypt("",89), stringDecrypt("",89)};
    /**
     * Labels for the target popup, aligned index by index with the seven codes in rights.
     */
    private String[] tos = {stringDecrypt("",89), stringDecrypt("",89), stringDecrypt("",89), stringDecrypt("",89), stringDecrypt("",89), stringDecrypt("",89), stringDecrypt("",89)};
    private String[] rights = {stringDecrypt("",89), stringDecrypt("",89), stringDecrypt("",89), stringDecrypt("",89), stringDecrypt("",89), stringDecrypt("",89), stringDecrypt("",89)};
    
    private ListPopupWindow listPopupWindow;
    private ListPopupWindow listPopupWindow1;

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The bar settings gathered on this builder are applied by the init() call at the end.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 = UI_MODE_TYPE_NORMAL | UI_MODE_NIGHT_YES
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        // The test is an exact match, so any other uiMode value, such as night mode combined with
        // a different type bit, also gets dark icons.
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",89));
        binding.ctl.setSubtitle(stringDecrypt("",89));

        binding.toolbar.setNavigationOnClickListener((view) -> {
            onBackPressed();
        });
        // Builds a shape with all four corners rounded to 20dp, each converted to pixels for the
        // current density, and uses it as the background of the linear container.
        com.google.android.material.shape.ShapeAppearanceModel.Builder buliderr = new com.google.android.material.shape.ShapeAppearanceModel.Builder(new com.google.android.material.shape.ShapeAppearanceModel());
        buliderr.setTopLeftCorner(new com.google.android.material.shape.RoundedCornerTreatment());
        float radius = CommonUtils.dpToPx(context, 20f);
        buliderr.setTopLeftCornerSize(radius);
        float radius1 = CommonUtils.dpToPx(context, 20f);
        buliderr.setTopRightCorner(new com.google.android.material.shape.RoundedCornerTreatment());
        buliderr.setTopRightCornerSize(radius1);
        float radius2 = CommonUtils.dpToPx(context, 20f);
        buliderr.setBottomRightCorner(new com.google.android.material.shape.RoundedCornerTreatment());
        buliderr.setBottomRightCornerSize(radius2);
        float radius3 = CommonUtils.dpToPx(context, 20f);
        buliderr.setBottomLeftCorner(new com.google.android.material.shape.RoundedCornerTreatment());
        buliderr.setBottomLeftCornerSize(radius3);
        com.google.android.material.shape.ShapeAppearanceModel shapeAppearanceModel = buliderr.build();
        MaterialShapeDrawable shapeDrawable1 =
                        new MaterialShapeDrawable(shapeAppearanceModel);
                // The fill color is resolved from a theme attribute, and the second number is used
                // as the fallback color when the theme does not define it.
                shapeDrawable1.setFillColor(ColorStateList.valueOf((com.google.android.material.color.MaterialColors.getColor(context, 2130903363, 2131035139))));
                ViewCompat.setBackground(binding.linear, shapeDrawable1);
        // No init listener is passed, so nothing here waits for the engine to be ready before
        // speak can be used.
        tts = new TextToSpeech(getApplicationContext(), null);
        binding.fab.setOnClickListener((view) -> {
            translate(view);
        });
        binding.textInputLayout.setEndIconOnClickListener((view) -> {
            pasteAndTranslate(view);
        });
        binding.volume.setOnClickListener((view) -> {
            speak(view);
        });
        binding.copy.setOnClickListener((view) -> {
            copyToClipboard(view);
        });

        listPopupWindow = new ListPopupWindow( context);
        ArrayAdapter<String> 适配器 = new ArrayAdapter<>(context, R.layout.support_simple_spinner_dropdown_item, froms);
        listPopupWindow.setAdapter(适配器);
        listPopupWindow.setAnchorView(binding.button1);
        // The click index picks both the label on the button and the code in lefts; for example,
        // choosing the third row sets left to lefts[2].
        listPopupWindow.setOnItemClickListener((adapterView, view, i, l) -> {
            listPopupWindow.dismiss();
            binding.button1.setText(froms[i]);
            left = lefts[i];
        });
        binding.button1.setOnClickListener((view) -> {
            showSourceMenu(view);
        });

        listPopupWindow1 = new ListPopupWindow( context);
        ArrayAdapter<String> 适配器1 = new ArrayAdapter<>(context, R.layout.support_simple_spinner_dropdown_item, tos);
        listPopupWindow1.setAdapter(适配器1);
        listPopupWindow1.setAnchorView(binding.button2);
        // Same pattern for the target side: the button shows tos[i] and right becomes rights[i].
        listPopupWindow1.setOnItemClickListener((adapterView, view, i, l) -> {
            listPopupWindow1.dismiss();
            binding.button2.setText(tos[i]);
            right = rights[i];
        });
        binding.button2.setOnClickListener((view) -> {
            showTargetMenu(view);
        });

    }

    /**
     * Replaces the input with the clipboard text and sends it at once with the current left and
     * right codes; the reply overwrites the result view.
     */
    private void pasteAndTranslate(View view1) {
        binding.textInputEditText.setText(CommonUtils.getClipboardText(context));
        CommonUtils.showLoadingDialog(context);
        http.HttpRequest request = new http.HttpRequest();
        request.url = stringDecrypt("",89);
        // Each language code is sent under two parameter names, followed by the input text and a
        // fixed final parameter.
        request.addParam(stringDecrypt("",89), stringDecrypt("",89));
        request.addParam(stringDecrypt("",89), left);
        request.addParam(stringDecrypt("",89), left);
        request.addParam(stringDecrypt("",89), right);
        request.addParam(stringDecrypt("",89), right);
        request.addParam(stringDecrypt("",89), String.valueOf(binding.textInputEditText.getText()));
        request.addParam(stringDecrypt("",89), stringDecrypt("",89));
        // The callback delivers the response body as a String to onSuccess or an exception to
        // onError, and each path dismisses the shared loading dialog.
        request.build().enqueue(new BuyerWelfareHolder(2) {
            @SuppressLint("SimpleDateFormat")
            @Override
            public final void onSuccess(Object p1) {
                // Response handling
                String _str = (String) p1;
                CommonUtils.loadingDialog.dismiss();
                try {
                    // Gson returns null for an empty body, which raises the caught
                    // NullPointerException and leaves the result view unchanged; a reply without
                    // the decoded key shows the text "null", because String.valueOf maps a null
                    // value to that word.
                    HashMap<String, Object> result = (HashMap<String, Object>) new Gson().fromJson(_str, new PasteResultType().getType());
                    binding.textview.setText(String.valueOf(result.get(decodeKey())));
                } catch (com.google.gson.JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Decodes the name of the result field in the response
            public static String decodeKey() {
                // Reads two bytes from four characters, each pair giving a high and a low nibble
                // by position in a lookup string, then chains them with XOR like stringDecrypt,
                // but with its own fixed constants.
                try {
                    char[] cs = "".toCharArray();
                    byte[] bs = new byte[2];
                    for (int i = 0; i < 2; i++) {
                        int i1 = i * 2;
                        int i2 = "".indexOf(cs[i1]) << 4;
                        bs[i] = (byte) ("".indexOf(cs[i1 + 1]) | i2);
                    }
                    byte b = (byte) 52;
                    byte b1 = (byte) (bs[0] ^ 0x3e);
                    bs[0] = b1;
                    for (int i = 1; i < 2; i++) {
                        // Each output byte mixes the previously decoded byte, so the bytes must be
                        // processed in order.
                        b1 = (byte) (b1 ^ bs[i] ^ b);
                        bs[i] = b1;
                    }
                    return new String(bs, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onError(Exception p1) {
                // Error handling
                CommonUtils.loadingDialog.dismiss();
                // Shows the exception's toString text to the user.
                Toast.makeText(context, String.valueOf(p1), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Unlike the paste flow, this stops with a toast when the input is empty and sends no request.
     */
    private void translate(View view1) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("",89), Toast.LENGTH_SHORT).show();
        } else {
            CommonUtils.showLoadingDialog(context);
            http.HttpRequest request = new http.HttpRequest();
            request.url = stringDecrypt("",89);
            request.addParam(stringDecrypt("",89), stringDecrypt("",89));
            request.addParam(stringDecrypt("",89), left);
            request.addParam(stringDecrypt("",89), left);
            request.addParam(stringDecrypt("",89), right);
            request.addParam(stringDecrypt("",89), right);
            request.addParam(stringDecrypt("",89), String.valueOf(binding.textInputEditText.getText()));
            request.addParam(stringDecrypt("",89), stringDecrypt("",89));
            request.build().enqueue(new BuyerWelfareHolder(2) {
                @SuppressLint("SimpleDateFormat")
                @Override
                public final void onSuccess(Object p1) {
                    // Response handling
                    String _str = (String) p1;
                    CommonUtils.loadingDialog.dismiss();
                    try {
                        // Parsed the same way as the paste reply, but the field name comes from
                        // this callback's own decodeKey.
                        HashMap<String, Object> result = (HashMap<String, Object>) new Gson().fromJson(_str, new TranslateResultType().getType());
                        binding.textview.setText(String.valueOf(result.get(decodeKey())));
                    } catch (com.google.gson.JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // Decodes the name of the result field in the response
                public static String decodeKey() {
                    try {
                        char[] cs = "".toCharArray();
                        byte[] bs = new byte[2];
                        for (int i = 0; i < 2; i++) {
                            int i1 = i * 2;
                            int i2 = "".indexOf(cs[i1]) << 4;
                            bs[i] = (byte) ("".indexOf(cs[i1 + 1]) | i2);
                        }
                        // These constants differ from the paste callback's (52 and 0x3e), so the
                        // two decodeKey methods produce different names from the same input.
                        byte b = (byte) 79;
                        byte b1 = (byte) (bs[0] ^ 0x3a);
                        bs[0] = b1;
                        for (int i = 1; i < 2; i++) {
                            b1 = (byte) (b1 ^ bs[i] ^ b);
                            bs[i] = b1;
                        }
                        return new String(bs, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public final void onError(Exception p1) {
                    CommonUtils.loadingDialog.dismiss();
                    Toast.makeText(context, String.valueOf(p1), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void speak(View view1) {
        // QUEUE_ADD places the text after any speech already queued instead of interrupting it.
        tts.speak(binding.textview.getText().toString(), TextToSpeech.QUEUE_ADD, null);
    }

    private void copyToClipboard(View view1) {
        // The service is looked up by a decoded name and cast, so the name must resolve to the
        // clipboard service.
        ClipboardManager clipboard = (ClipboardManager) view1.getContext().getSystemService(stringDecrypt("",89));
        ClipData clip = ClipData.newPlainText(stringDecrypt("",89), String.valueOf(binding.textview.getText()));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, stringDecrypt("",89), Toast.LENGTH_SHORT).show();
    }

    private void showSourceMenu(View view1) {
        listPopupWindow.show();
    }

    private void showTargetMenu(View view1) {
        listPopupWindow1.show();
    }

    // Decodes an encoded string constant
    public static String stringDecrypt(String s, int i) {
        // Turns each pair of characters into one byte through a lookup string, then undoes a
        // chained XOR whose key is derived from i.
        try {
            // Two characters make one byte, so an odd trailing character is ignored.
            int i1 = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] bs = new byte[i1];
            for (int i2 = 0; i2 < i1; i2++) {
                int i3 = i2 * 2;
                // Example: characters at positions 3 and 10 of the lookup string give (3 << 4) |
                // 10 = 0x3A.
                int i4 = "".indexOf(cs[i3]) << 4;
                bs[i2] = (byte) ("".indexOf(cs[i3 + 1]) | i4);
            }
            // With the argument 89 used throughout this class, the key is 0x59 ^ 0x32 = 0x6B.
            byte b = (byte) (i ^ 0x32);
            byte b1 = (byte) (bs[0] ^ 0xc);
            bs[0] = b1;
            // Example: raw bytes 0x10, 0x20 become 0x10 ^ 0x0C = 0x1C, then 0x1C ^ 0x20 ^ 0x6B =
            // 0x57.
            for (int i2 = 1; i2 < i1; i2++) {
                b1 = (byte) (b1 ^ bs[i2] ^ b);
                bs[i2] = b1;
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure prints the stack trace and returns an empty string, which callers use as
            // it is.
            return "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any speech still playing once the screen is destroyed.
        tts.stop();
    }


    // Static entry points for the merged listener classes that dispatch to this screen.
    public static void copyResult(TranslationActivity a, android.view.View v) { a.copyToClipboard(v); }
    /**
     * handleClick goes to the speak action, and onTranslateRequest goes to the clipboard paste
     * flow.
     */
    public static void handleClick(TranslationActivity a, android.view.View v) { a.speak(v); }
    public static void onBackClick(TranslationActivity a, android.view.View v) { a.onBackPressed(); }
    public static void onTargetLanguageClick(TranslationActivity a, android.view.View v) { a.showTargetMenu(v); }
    public static void onTranslateClick(TranslationActivity a, android.view.View v) { a.translate(v); }
    public static void onTranslateRequest(TranslationActivity a, android.view.View v) { a.pasteAndTranslate(v); }
}
