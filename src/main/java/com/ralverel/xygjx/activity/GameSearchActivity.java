/*
 * Runs a game search by loading a query URL into an off-screen KWebView and scraping the returned
 * HTML into a three-column grid of results. Pressing the keyboard search action with non-empty
 * text shows the loading dialog and starts the load. The HTML callback dismisses the dialog,
 * parses the page on a new thread into listmap with one HashMap per result, then builds the
 * adapter on the UI thread. Tapping a result opens GameBrowserActivity with a URL built from a
 * prefix and one value of that entry.
 */
package com.ralverel.xygjx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.GameSearchAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ActivityGameSearchBinding;
import com.ralverel.xygjx.widget.KWebView;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.CommonUtils;

public class GameSearchActivity extends BaseActivity<ActivityGameSearchBinding> {
        /**
         * Click handlers index this by adapter position, so it must hold the same entries in the
         * same order as the list the adapter was built from; each parse replaces it.
         */
        private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
        /**
         * Created in initActivity and never added to the layout here; only its HTML callback is
         * used to get results.
         */
        private KWebView webView;

        /**
         * Same pair-to-byte and chained XOR scheme as the other screens, with 0x68 applied to the
         * first byte and a key of seed ^ 0x39.
         */
        public static String stringDecrypt(String encoded, int seed) {
            try {
                // 十六进制转字节
                int len = encoded.length() / 2;
                char[] hexChars = encoded.toCharArray();
                byte[] result = new byte[len];
                final String hex = "";
                for (int i = 0; i < len; i++) {
                    int high = hex.indexOf(hexChars[i * 2]) << 4;
                    int low = hex.indexOf(hexChars[i * 2 + 1]);
                    result[i] = (byte) (high | low);
                }
                // 解密
                byte key = (byte) (seed ^ 0x39);
                result[0] ^= 0x68;
                for (int i = 1; i < result.length; i++) {
                    result[i] ^= result[i - 1] ^ key;
                }
                return new String(result, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        public void initActivity(Bundle savedInstanceState) {
            // 初始化状态栏
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.transparentStatusBar();
            immersionBar.titleBar(this.binding.toolbar);
            
            // 根据夜间模式自动调整状态栏样式
            immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
            immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
            immersionBar.init();

            // 设置标题和副标题
            this.setSupportActionBar(this.binding.toolbar);
            this.binding.ctl.setTitle(stringDecrypt("", 64));
            this.binding.ctl.setSubtitle(stringDecrypt("", 64));
            this.binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

            CommonUtils.setTouchFeedback(this.binding.rv, 10);

            // 预先创建webView
            webView = new KWebView(this);

            // Keeps up to 999 off-screen item views cached instead of rebinding them while
            // scrolling.
            this.binding.rv.setItemViewCacheSize(999);
            this.binding.textInputEditText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clears the empty-query error as soon as the user edits the field.
                    binding.textInputLayout.setErrorEnabled(false);
                }

                public void afterTextChanged(Editable s) {
                }
            });

            // 搜索
            this.binding.textInputEditText.setOnEditorActionListener((v, actionId, event) -> {
                // Only the search action is consumed with true; other actions return false so the
                // default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 搜索
                    if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                        // The dialog is dismissed first thing in the HTML callback below.
                        CommonUtils.showLoadingDialog(context);
                        // 发起搜索
                        webView.loadUrl(stringDecrypt("", 64) + binding.textInputEditText.getText());
                    } else {
                        // An empty query shows the error and starts no load.
                        this.binding.textInputLayout.setErrorEnabled(true);
                        this.binding.textInputLayout.setError(stringDecrypt("", 64));
                    }
                    return true;
                }
                return false;
            });

            // 搜索结果HTML回调
            webView.setHtmlCallback(html -> {
                // Dismissed on the calling thread before parsing starts.
                CommonUtils.loadingDialog.dismiss();
                try {
                    // 在子线程中解析结果
                    new Thread(() -> {
                        try {
                            // A fresh list each time, so results of an earlier search are not
                            // appended to.
                            listmap = new ArrayList<>();
                            // Two nested substringBetween calls narrow the page to the results
                            // block, which is then split into one chunk per result.
                            String content = CommonUtils.substringBetween(html, stringDecrypt("", 64), stringDecrypt("", 64));
                            content = CommonUtils.substringBetween(content, stringDecrypt("", 64), stringDecrypt("", 64));
                            String[] items = content.split(stringDecrypt("", 64));
                            for (String item : items) {
                                HashMap<String, Object> entry = new HashMap<>();
                                // Each chunk yields a map of three entries; the second value is
                                // cut out in two nested steps and then has a replacement applied.
                                entry.put(stringDecrypt("", 64), CommonUtils.substringBetween(item, stringDecrypt("", 64), stringDecrypt("", 64)));
                                entry.put(stringDecrypt("", 64), CommonUtils.substringBetween(CommonUtils.substringBetween(item, stringDecrypt("", 64), stringDecrypt("", 64)), stringDecrypt("", 64), stringDecrypt("", 64)).replace(stringDecrypt("", 64), stringDecrypt("", 64)));
                                entry.put(stringDecrypt("", 64), CommonUtils.substringBetween(CommonUtils.substringBetween(item, stringDecrypt("", 64), stringDecrypt("", 64)), stringDecrypt("", 64), stringDecrypt("", 64)));
                                listmap.add(entry);
                            }
                            // 展示
                            runOnUiThread(() -> {
                                // Adapter and RecyclerView changes are made on the UI thread,
                                // after the whole list is parsed.
                                BaseAdapter adapter = new GameSearchAdapter(listmap);
                                adapter.setOnItemClickListener((view, position, map) -> {
                                    Intent intent = new Intent();
                                    intent.putExtra(stringDecrypt("", 64),
                                            stringDecrypt("", 64) + listmap.get(position).get(stringDecrypt("", 64)));
                                    intent.setClass(context, GameBrowserActivity.class);
                                    startActivity(intent);
                                });
                                // The transition begins before the layout manager and adapter
                                // change so the new grid is animated in.
                                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                                binding.rv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                                binding.rv.setAdapter(adapter);
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any parse exception ends with a long snackbar whose action does
                            // nothing.
                            Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 64), Snackbar.LENGTH_LONG);
                            snackbar.setAction(stringDecrypt("", 64), v -> {
                            });
                            snackbar.show();
                        }
                    }).start();
                } catch (Exception e) {
                    // This catch covers only creating and starting the thread; errors inside it
                    // are caught in the thread.
                    e.printStackTrace();
                }
                return true;
            });
        }

        /** The empty snackbar action. */
        public static void onNoOpClick(android.view.View view) {
        }

        /** The keyboard search action, as the search field handles it. */
        public static boolean onSearchAction(GameSearchActivity activity, android.widget.TextView view, int actionId, android.view.KeyEvent event) {
            // TextView.onEditorAction calls the listener set in initActivity, so this takes the
            // same empty check and load path; it returns true only for the search action.
            activity.binding.textInputEditText.onEditorAction(actionId);
            return actionId == EditorInfo.IME_ACTION_SEARCH;
        }

        public static void onNavigateBack(GameSearchActivity activity, android.view.View view) {
            activity.onBackPressed();
        }

        /** A game of the results: opens it in the game browser. */
        public static void onResultItemClick(GameSearchActivity activity, android.view.View view, HashMap item, int position) {
            // Looks up the entry by position in activity.listmap rather than using item, and
            // builds the same intent as the adapter's click listener.
            Intent intent = new Intent();
            intent.putExtra(stringDecrypt("", 64), stringDecrypt("", 64) + activity.listmap.get(position).get(stringDecrypt("", 64)));
            intent.setClass(activity.context, GameBrowserActivity.class);
            activity.startActivity(intent);
        }
    }
