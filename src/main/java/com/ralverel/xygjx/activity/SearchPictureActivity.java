/*
 * Hosts a web view whose pages come from file uploads: the floating button opens a content picker,
 * the chosen file is posted as a multipart request, and the response text, appended to a fixed
 * prefix, is loaded as the page. Page title and current URL drive the toolbar, while long-pressing
 * an image or starting a download opens a dialog holding that URL, whose buttons lead to copying
 * it or queuing an Aria download. mAgentWeb, built in initActivity, is read by the chrome client,
 * back handling and lifecycle overrides, so it must exist before they run. Listener classes
 * elsewhere reach the private handlers through the static forwarding methods at the end.
 */
package com.ralverel.xygjx.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivitySearchPictureBinding;
import com.ralverel.xygjx.R;

import com.google.android.material.color.MaterialColors;
import http.HttpRequest;
import app.listener.ForwardingCallback;
import listeners.ForwardingInsetsListener;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;
import app.util.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class SearchPictureActivity extends BaseActivity<ActivitySearchPictureBinding> {
  /**
   * Assigned once in initActivity; onBackPressed, the lifecycle overrides and the chrome client
   * dereference it without a null check, so none of them may run before initActivity.
   */
  private AgentWeb mAgentWeb;
  
  private final WebChromeClient mWebChromeClient =
      new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
          
          super.onReceivedTitle(view, title);
          // The toolbar mirrors the page: title from the callback, subtitle from the WebView's
          // current URL read at the same moment.
          binding.toolbar.setTitle(title);

          binding.toolbar.setSubtitle(mAgentWeb.getWebCreator().getWebView().getUrl());
        }
      };

  /**
   * Both overrides are empty and do not call super, so resource-load and page-start events end
   * here.
   */
  private final WebViewClient mWebViewClient =
      new WebViewClient() {

        @Override
        public void onLoadResource(WebView view, String url) {}

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {}
      };

  @Override
  @SuppressLint({"ResourceAsColor", "RestrictedApi"})
  public void initActivity(Bundle icicle) {

    ImmersionBar immersionBar = ImmersionBar.with(this);
    immersionBar.transparentStatusBar();
    immersionBar.titleBar(binding.toolbar);
    // Dark status and navigation icons are chosen unless uiMode equals exactly 33, which is
    // UI_MODE_NIGHT_YES combined with UI_MODE_TYPE_NORMAL; any other night-mode combination still
    // gets dark icons.
    immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
    immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
    immersionBar.init();
    binding.toolbar.setTitle(stringDecrypt("", 124));
    binding.toolbar.setSubtitle(stringDecrypt("", 124));
    setSupportActionBar(binding.toolbar);
    // requireNonNull turns a missing action bar into an immediate exception instead of a later
    // NullPointerException on the next line.
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    // The toolbar's up arrow finishes the screen outright, whereas the system back key first walks
    // the web history in onBackPressed.
    binding.toolbar.setNavigationOnClickListener(this::closeActivity);

    
    CommonUtils.setTouchFeedback(binding.linear, 0);
    ViewUtils.doOnApplyWindowInsets(binding.fab, new ForwardingInsetsListener(6, this));
    // The web view fills binding.linear; links that would open another app are refused and unknown
    // URL schemes are intercepted. go receives null rather than a start URL, and the only loadUrl
    // call in this class is in onFilePicked.
    mAgentWeb =
        AgentWeb.with(this)
            .setAgentWebParent(
                binding.linear, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            
            .useDefaultIndicator(
                MaterialColors.getColor(
                    context, R.attr.colorPrimary, 2131035079))
            .setWebChromeClient(mWebChromeClient)
            .setWebViewClient(mWebViewClient)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go(null);
    // Disables the overscroll edge effect inside the page.
    mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);

    mAgentWeb.getWebCreator().getWebView()
            .setDownloadListener(
                    (url, userAgent, contentDisposition, mimetype, contentLength) -> {
                      // Both buttons get null listeners here; the show listener attached below
                      // supplies the real handlers, because AlertDialog buttons only exist after
                      // show().
                      AlertDialog dialog =
                              new MaterialAlertDialogBuilder(context)
                                      .setPositiveButton(stringDecrypt("", 124), null)
                                      .setNegativeButton(stringDecrypt("", 124), null).create();
                      dialog.setTitle(stringDecrypt("", 124));
                      dialog.setMessage(url);
                      dialog.setOnShowListener(new DialogShowListener3(this, dialog, url, 1));
                      dialog.show();
                    });

    // Only image hits, plain or wrapped in a link, are handled; getExtra then holds the image URL.
    mAgentWeb.getWebCreator().getWebView().setOnLongClickListener(v -> {
      WebView.HitTestResult result = mAgentWeb.getWebCreator().getWebView().getHitTestResult();
      if (result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE || result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
        String imageUrl = result.getExtra();
          AlertDialog dialog =
                  new MaterialAlertDialogBuilder(context)
                          .setNegativeButton(stringDecrypt("", 124), null)
                          .setPositiveButton(stringDecrypt("", 124), null).create();
          dialog.setTitle(stringDecrypt("", 124));
          dialog.setMessage(imageUrl);
          dialog.setOnShowListener(new DialogShowListener5(this, dialog, imageUrl, 0));
          dialog.show();

        // Returning true consumes the long press so the WebView's own long-press handling does not
        // also run; other hit types return false and keep it.
        return true;
      }
      return false;
    });

    // The launcher is registered inside initActivity because activity-result registration must
    // happen before the activity is started; it is handed to the floating button's listener.
    ActivityResultLauncher<String> launcher =
        registerForActivityResult(
            new ActivityResultContracts.GetContent(),
            new ForwardingCallback(11, this));
    binding.fab.setOnClickListener(new LauncherClickListener2(launcher, 4));
  }

  @Override
  public void onBackPressed() {
    // back() reports whether the web view could go back in its history; only when it cannot does
    // the screen close, with a shared-element transition if one is set.
    if (!mAgentWeb.back()) {
      this.supportFinishAfterTransition();
    }
  }

  @Override
  protected void onPause() {
    // Pausing the WebView stops its timers and media while the screen is hidden; onResume undoes
    // this.
    mAgentWeb.getWebCreator().getWebView().onPause();
    super.onPause();
  }

  @Override
  protected void onResume() {
    mAgentWeb.getWebCreator().getWebView().onResume();
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    // The WebView is destroyed before super.onDestroy so its native resources are freed with the
    // activity.
    mAgentWeb.getWebCreator().getWebView().destroy();
    super.onDestroy();
  }

  private void onFilePicked(Uri uri) {
    // A null Uri arrives when the picker is cancelled, and then nothing happens and no loading
    // dialog is shown.
    if (uri != null) {
        CommonUtils.showLoadingDialog(this.context);

        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 124);
        String fieldName = stringDecrypt("", 124);
        // Despite its name, mediaType holds the file's name, used as the filename of the multipart
        // part; the path is resolved from the Uri twice, once per use.
        String mediaType = new File(FileUtils.getPathFromUri(this.context, uri)).getName();
        File file = new File(FileUtils.getPathFromUri(this.context, uri));
        request.files.add(new HttpRequest.FileEntry(fieldName, mediaType, file));
        // The loading dialog shown above is dismissed in both onSuccess and onError, so it never
        // outlives the request.
        request.build().enqueue(new BuyerWelfareHolder(2) {
          @Override
          public void onSuccess(Object result) {
              // The result is cast straight to String, so the response body must arrive as text.
              String responseBody = (String) result;
              CommonUtils.loadingDialog.dismiss();
              WebView webView = mAgentWeb.getWebCreator().getWebView();
              StringBuilder builder = new StringBuilder();
              String prefix;
              // 解码页面地址前缀
              try {
                  char[] chars = "".toCharArray();
                  byte[] bytes = new byte[78];
                  // Each output byte is built from two input characters: the first character's
                  // alphabet index becomes the high nibble, the second's the low nibble.
                  for (int i = 0; i < 78; i++) {
                      int pos = i * 2;
                      int high = "".indexOf(chars[pos]) << 4;
                      bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
                  }
                  byte key = (byte) 78;
                  byte prev = (byte) (bytes[0] ^ 0x2e);
                  bytes[0] = prev;
                  // From the second byte on, each byte is XORed with the previous decoded byte and
                  // the fixed key, so every byte depends on all bytes before it.
                  for (int i = 1; i < 78; i++) {
                      prev = (byte) (prev ^ bytes[i] ^ key);
                      bytes[i] = prev;
                  }
                  prefix = new String(bytes, "");
              } catch (Exception e) {
                  e.printStackTrace();
                  // If decoding throws, the prefix becomes empty and the page URL is the response
                  // body alone.
                  prefix = "";
              }
              webView.loadUrl(builder.append(prefix).append(responseBody).toString());
          }

          @Override
          public void onError(Exception e) {
              CommonUtils.loadingDialog.dismiss();
              // Failures show the exception's toString as a short toast.
              Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
          }
        });
    }
  }

  private static void ignoreClick(View view) {}

  private void closeActivity(View view) {
    finish();
  }

  /** 应用WindowInsets，设置悬浮操作按钮的外边距 */
  private WindowInsetsCompat applyWindowInsets(
      View view, WindowInsetsCompat windowInsets, ViewUtils.RelativePadding initialPadding) {
    ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams())
        .setMargins(
            (int) ViewUtils.dpToPx(context, 20),
            (int) ViewUtils.dpToPx(context, 20),
            (int) ViewUtils.dpToPx(context, 20),
            windowInsets.getSystemWindowInsetBottom()
                + (int) ViewUtils.dpToPx(context, 20));
    // The insets are returned unchanged, so views further down the hierarchy still receive them.
    return windowInsets;
  }

  /** 解码十六进制形式的混淆字符串（滚动异或） */
  public static String stringDecrypt(String input, int n) {
    // Each pair of input characters becomes one byte via alphabet indices (high nibble, then low);
    // the first byte is XORed with a fixed mask and each later byte with the previous decoded byte
    // and a key derived from n. Any exception is printed and an empty string returned.
    try {
      int length = input.length() / 2;
      char[] chars = input.toCharArray();
      byte[] bytes = new byte[length];
      for (int i = 0; i < length; i++) {
        int pos = i * 2;
        int high = "".indexOf(chars[pos]) << 4;
        bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
      }
      byte key = (byte) (n ^ 0x5c);
      byte prev = (byte) (bytes[0] ^ 0x7c);
      bytes[0] = prev;
      for (int i = 1; i < length; i++) {
        prev = (byte) (prev ^ bytes[i] ^ key);
        bytes[i] = prev;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Reached only through the static forwarders; it opens the download list screen.
   */
  private void openDownloadList(View view) {
    startActivity(new Intent(context, DownloadActivity.class));
  }

  private void copyUrlToClipboard(AlertDialog dialog, String url, View view) {
    // The dialog is dismissed by hand because the button's click listener replaced the builder's,
    // which would otherwise auto-dismiss.
    dialog.dismiss();
    android.content.ClipboardManager clipboard =
        (android.content.ClipboardManager)
            context.getSystemService(stringDecrypt("", 124));
    clipboard.setPrimaryClip(
        android.content.ClipData.newPlainText(stringDecrypt("", 124), url));
    Toast.makeText(
            SearchPictureActivity.this.context,
            stringDecrypt("", 124),
            Toast.LENGTH_SHORT)
        .show();
  }

  private void startDownload(AlertDialog dialog, String url, View view) {

    dialog.dismiss();
    // The target path combines the external storage root, the app name and the current time
    // formatted with the given pattern, so each download gets a time-stamped name; the URL is also
    // stored as the task's extend field.
    Aria.download(context)
        .load(url)
        .ignoreCheckPermissions()
        .ignoreFilePathOccupy()
        .setExtendField(url)
        .setFilePath(
            FileUtils.getExternalStoragePath()
                + stringDecrypt("", 124)
                + getString(R.string.app_name)
                + stringDecrypt("", 124)
                + new SimpleDateFormat(stringDecrypt("", 124))
                    .format(new Date())
                + stringDecrypt("", 124))
        .create();
    Snackbar snackbar = Snackbar.make(
            binding.getRoot(), stringDecrypt("", 124), Snackbar.LENGTH_LONG);
    // Anchoring to the floating button makes the snackbar appear above it instead of covering it.
    snackbar.setAnchorView(binding.fab);
    snackbar.setAction(stringDecrypt("", 124), new ActivityClickListener2(11, this));
    snackbar.show();
  }

  private static void launchFilePicker(ActivityResultLauncher<String> launcher, View view) {
    // GetContent takes a MIME type filter as its input, limiting which files the picker offers.
    launcher.launch(stringDecrypt("", 124));
  }

  private void copyToClipboard(AlertDialog dialog, String url, View view) {
    dialog.dismiss();
    // Same as copyUrlToClipboard except the clipboard service is fetched from the activity itself
    // rather than from context.
    android.content.ClipboardManager clipboard =
        (android.content.ClipboardManager)
            getSystemService(stringDecrypt("", 124));
    clipboard.setPrimaryClip(
        android.content.ClipData.newPlainText(stringDecrypt("", 124), url));
    Toast.makeText(
            SearchPictureActivity.this.context,
            stringDecrypt("", 124),
            Toast.LENGTH_SHORT)
        .show();
  }

  private void onShowSaveDialog(AlertDialog dialog, String finalUrl, DialogInterface dialogInterface) {
    // Called from the show listener, when the buttons exist; getButton returns null for any button
    // not set on the builder.
    Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
    dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
    positiveButton.setOnClickListener(
            new DialogButtonClickListener2(SearchPictureActivity.this, dialog, finalUrl, 2));
    negativeButton.setOnClickListener(
            new DialogButtonClickListener(3, dialog, SearchPictureActivity.this, finalUrl));
  }

  private void onShowLinkDialog(AlertDialog dialog, String url, DialogInterface dialogInterface) {
    Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
    // The positive button gets a listener that is given neither the dialog nor the URL.
    positiveButton.setOnClickListener(new ActivityShortcutClickListener(2));
    negativeButton.setOnClickListener(
        new DialogButtonClickListener3(this, dialog, url, 2));
  }

  /** 以下静态方法供外部监听器类转发调用 */
  public static void dispatchShowSaveDialog(
      SearchPictureActivity activity, AlertDialog dialog, String url, DialogInterface dialogInterface) {
    // Static forwarders like this one let listener classes outside the activity call its private
    // methods.
    activity.onShowSaveDialog(dialog, url, dialogInterface);
  }

  public static void dispatchFilePicked(SearchPictureActivity activity, Uri uri) {
    activity.onFilePicked(uri);
  }

  public static void dispatchIgnoreClick(View view) {
    ignoreClick(view);
  }

  public static WindowInsetsCompat dispatchApplyWindowInsets(
      SearchPictureActivity activity,
      View view,
      WindowInsetsCompat windowInsets,
      ViewUtils.RelativePadding initialPadding) {
    // Exposes applyWindowInsets to outside callers; with a 20 dp margin at density 2.75 (55 px)
    // and a 48 px bottom inset, the bottom margin comes to 103 px.
    return activity.applyWindowInsets(view, windowInsets, initialPadding);
  }

  public static void dispatchClose(SearchPictureActivity activity, View view) {
    activity.closeActivity(view);
  }

  public static void dispatchStartDownload(
      SearchPictureActivity activity, AlertDialog dialog, String url, View view) {
    activity.startDownload(dialog, url, view);
  }

  public static void dispatchCopyToClipboard(
      SearchPictureActivity activity, AlertDialog dialog, String url, View view) {
    activity.copyToClipboard(dialog, url, view);
  }

  public static void dispatchCopyUrlToClipboard(
      SearchPictureActivity activity, AlertDialog dialog, String url, View view) {
    activity.copyUrlToClipboard(dialog, url, view);
  }

  public static AgentWeb getAgentWeb(SearchPictureActivity activity) {
    // Returns null if called before initActivity has run.
    return activity.mAgentWeb;
  }

  public static void dispatchLaunchFilePicker(ActivityResultLauncher launcher, View view) {
    launchFilePicker(launcher, view);
  }

  public static void dispatchOpenDownloadList(SearchPictureActivity activity, View view) {
    activity.openDownloadList(view);
  }

  public static void dispatchShowLinkDialog(
      SearchPictureActivity activity, AlertDialog dialog, String url, DialogInterface dialogInterface) {
    activity.onShowLinkDialog(dialog, url, dialogInterface);
  }

    // Static entry points for the merged listener classes that dispatch to this screen.
    public static void closeActivity(SearchPictureActivity a, android.view.View v) { a.closeActivity(v); }
    public static void onFilePicked(SearchPictureActivity a, Uri uri) { a.onFilePicked(uri); }
    /**
     * Forwards to copyUrlToClipboard; the method names in this block do not match the handlers
     * they call, so check the target before changing either.
     */
    public static void onImageInfoClick(SearchPictureActivity a, AlertDialog dialog, String url, View v) { a.copyUrlToClipboard(dialog, url, v); }
    /**
     * Forwards to startDownload, which dismisses the dialog and queues the download.
     */
    public static void onResultDialogClick(SearchPictureActivity a, AlertDialog dialog, String url, View v) { a.startDownload(dialog, url, v); }
    public static void onSearchItemClick(SearchPictureActivity a, AlertDialog dialog, String url, View v) { a.copyToClipboard(dialog, url, v); }
    /**
     * Launches the picker registered in initActivity; the picked Uri comes back through
     * onFilePicked.
     */
    public static void onLaunchClick(ActivityResultLauncher launcher, View v) { launchFilePicker(launcher, v); }
    public static void onSearchClick(View v) { ignoreClick(v); }
    /**
     * Shares onShowLinkDialog with dispatchShowLinkDialog; both entry points reach the same
     * handler.
     */
    public static void onSearchDialogShow(SearchPictureActivity a, AlertDialog dialog, String url, DialogInterface dialogInterface) { a.onShowLinkDialog(dialog, url, dialogInterface); }
    public static void onShowSaveDialog(SearchPictureActivity a, AlertDialog dialog, String url, DialogInterface dialogInterface) { a.onShowSaveDialog(dialog, url, dialogInterface); }
    /**
     * Opens the download list, the same target as dispatchOpenDownloadList.
     */
    public static void onSearchPictureClick(SearchPictureActivity a, android.view.View v) { a.openDownloadList(v); }
}
