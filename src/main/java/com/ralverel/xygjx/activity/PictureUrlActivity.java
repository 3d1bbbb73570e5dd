/*
 * Lets the user pick a file, uploads it through HttpRequest and shows the returned text, which can
 * then be copied to the clipboard. initActivity configures the bars and toolbar and registers a
 * GetContent launcher with PickResultCallback. onFilePicked writes the resolved path of the picked
 * Uri into binding.path, and onConvertClick reads that field back as its only input. The request
 * callback runs onSuccess or onError, and each of them dismisses the shared loading dialog opened
 * before the request. The static forwarders take the activity as a parameter so listener classes
 * elsewhere can reach the private handlers.
 */
package com.ralverel.xygjx.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.core.LayoutTransitions;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.manager.StringHelpers;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityPictureUrlBinding;

import callback.PickResultCallback;
import listener.IndexClickListener;
import app.listeners.ToolbarBackListener;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;
import app.util.FileUtils;

import java.io.File;

import com.google.gson.JsonSyntaxException;
import http.HttpRequest;

public class PictureUrlActivity extends BaseActivity<ActivityPictureUrlBinding>{


    public static void onPickFileClick(ActivityResultLauncher activityResultLauncher, View view) {
        // The string given to a GetContent launcher is the MIME type filter for the picker.
        activityResultLauncher.launch(stringDecrypt("", 95));
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key.
    public static String stringDecrypt(String encoded, int key) {
        try {
            final int l = encoded.length() / 2;
            char[] c = encoded.toCharArray();
            byte[] d = new byte[l];
            for (int i = 0; i < l; ++i) {
                final int itim = i * 2;
                // Each pair of characters becomes one byte: the alphabet index of the first gives
                // the high nibble and that of the second the low nibble. Because l is length / 2,
                // an odd trailing character is ignored.
                d[i] = (byte) (((byte) ("".indexOf(c[itim]) << 4)) | (byte) "".indexOf(c[itim + 1]));
            }

            // For key 95, ktim is 95 ^ 6 = 89, and it is XORed into every byte after the first
            // along with the previously decoded byte.
            byte ktim = (byte)(key ^ 6);
            // Only the first byte uses the fixed constant 110, since it has no predecessor to
            // chain with.
            d[0] = (byte)(d[0] ^ 110);

            for (int i = 1; i < l; ++i) {
                d[i] = (byte)(d[i] ^ d[i - 1] ^ ktim);
            }

            return new String(d, "");

        } catch (Exception e) {
            // Any decoding exception is printed, and the method then falls through to return an
            // empty string.
            e.printStackTrace();
        }
        return "";
    }


    public static void onBackClick(PictureUrlActivity activity, View view) {
        activity.onBackClick(view);
    }
    private void onBackClick(View view) {
        onBackPressed();
    }

    public static void onCopyClick(PictureUrlActivity activity, View view) {
        activity.onCopyClick(view);
    }
    private void onCopyClick(View view) {
        // The copied text is whatever textview shows at the time, which may still be empty before
        // any conversion.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(stringDecrypt("", 95));
        cm.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 95), String.valueOf(binding.textview.getText())));
        Toast.makeText(context, stringDecrypt("", 95), Toast.LENGTH_SHORT).show();
    }

    public static void onConvertClick(PictureUrlActivity activity, View view) {
        activity.onConvertClick(view);
    }
    private void onConvertClick(View view) {
        // An empty path means no file has been picked yet, so only a toast is shown and no request
        // is sent.
        if(TextUtils.isEmpty(binding.path.getText())) {
            Toast.makeText(context, stringDecrypt("", 95), Toast.LENGTH_SHORT).show();
        } else {
            CommonUtils.showLoadingDialog(context);
            HttpRequest request = new HttpRequest();
            request.fieldName = stringDecrypt("", 95);
            // The same path text supplies both the File and the file name sent with it.
            request.files.add(
                    new HttpRequest.FileEntry(
                            stringDecrypt("", 95),
                            new File(String.valueOf(binding.path.getText())).getName(),
                            new File(String.valueOf(binding.path.getText()))));


            // Both callbacks dismiss the loading dialog opened above; otherwise it would stay on
            // screen after the request ends.
            request.build().enqueue(new BuyerWelfareHolder(2) {
                @Override
                public final void onSuccess(Object response) {
                    String s = (String) response;
                    CommonUtils.loadingDialog.dismiss();
                    try {
                        // Starting a delayed transition on the root animates the layout change
                        // caused by the new text.
                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                        // Every occurrence of the getStripText string is removed from the response
                        // before StringHelpers.tail is applied.
                        binding.textview.setText(StringHelpers.tail(s.replace(getStripText(), "")));
                    } catch (JsonSyntaxException e) {
                        // Only JsonSyntaxException is caught here; other runtime exceptions thrown
                        // in this block leave onSuccess.
                        e.printStackTrace();
                    }
                }
                @Override
                public final void onError(Exception e) {
                    // The exception's toString is shown in a message dialog before the loading
                    // dialog is dismissed.
                    CommonUtils.showMessageDialog(context,"", e.toString());
                    CommonUtils.loadingDialog.dismiss();
                }
                // Decodes the one-byte text that is removed from the response.
                public static String getStripText() {
                    // Uses the same nibble decoding for a single byte and XORs it with 85, with no
                    // chaining because there is only one byte.
                    try {
                        char[] c = "".toCharArray();
                        byte[] d = new byte[1];
                        for (int i = 0; i < 1; ++i) {
                            final int itim = i * 2;
                            d[i] = (byte) (((byte) ("".indexOf(c[itim]) << 4)) | (byte) "".indexOf(c[itim + 1]));
                        }
                        d[0] = (byte)(d[0] ^ 85);
                        return new String(d, "");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }
            });
        }
    }

    public static void onFilePicked(PictureUrlActivity activity, Uri uri) {
        activity.onFilePicked(uri);
    }
    private void onFilePicked(Uri uri){
        // A null Uri, such as when the picker is dismissed without a choice, leaves the card and
        // path unchanged.
        if (uri != null) {
            LayoutTransitions.animate(binding.getRoot());
            binding.card.setVisibility(View.VISIBLE);
            // The resolved path is shown in binding.path, which onConvertClick later reads to
            // build the upload.
            binding.path.setText(FileUtils.getPathFromUri(context, uri));
        }
    }

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // 33: night mode together with the normal UI type
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 95));
        binding.ctl.setSubtitle(stringDecrypt("", 95));
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener(11, this));
        CommonUtils.setTouchFeedback(binding.linear, 10);

        // The launcher is registered during setup, before button1 can launch it.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(),
                new PickResultCallback(10, this));
        binding.button1.setOnClickListener(new ExtractLaunchClickListener(launcher,1));
        binding.button2.setOnClickListener(new ToolbarBackListener(12, this));
        binding.copy.setOnClickListener(new IndexClickListener(9, this));

    }

}
