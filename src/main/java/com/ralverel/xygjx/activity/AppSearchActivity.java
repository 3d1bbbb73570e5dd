/*
 * Searches a remote app list and shows the results in a paged list. The FAB click checks the text
 * field: an empty query shows an error on the input layout, otherwise a first request is sent and
 * its JSON result list becomes a new adapter. Pulling up the refresh layout asks for the next page
 * at an offset stepped by 20 and appends those rows. The counter searchSeq goes up with each sent
 * search, and load-more replies from an older search are dropped. Request URLs, titles and
 * response keys come from the hex decoders at the end.
 */
package com.ralverel.xygjx.activity;

import com.google.android.material.internal.ViewUtils;

import android.widget.Toast;
import android.net.Uri;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.HlxAppAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityAppSearchBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import http.HttpRequest;

public class AppSearchActivity extends BaseActivity<ActivityAppSearchBinding> {
    
    /**
     * Rows of the current search: a first-page reply replaces this list and each load-more page is
     * appended to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Query text read at the last search click; load-more encodes it into its page URL.
     */
    private String string;
    /**
     * The page most recently returned by load-more; its size sets the range reported to the
     * adapter.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Paging offset: 0 for the first page, raised by 20 before each load-more and lowered by 20
     * again if that request fails; after two successful load-mores it is 40.
     */
    private int ye = 0;
    /**
     * Search generation: each load-more request captures it, and a reply whose captured value no
     * longer matches is ignored.
     */
    private int searchSeq;

    @SuppressLint("RestrictedApi")  
    @Override
    public void initActivity(Bundle _savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(AppSearchActivity.this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        ( (ActivityAppSearchBinding) binding ).ctl.setTitle(stringDecrypt("", 23));
        ( (ActivityAppSearchBinding) binding ).ctl.setSubtitle(stringDecrypt("", 23));
        binding.toolbar.setNavigationOnClickListener(_v -> onBackPressed());
        CommonUtils.setTouchFeedback(binding.rv, 10);
        // Keeps the FAB above the system navigation bar
        ViewUtils.doOnApplyWindowInsets(binding.fab, (v, insets, initialState) -> {
            CoordinatorLayout.LayoutParams layoutParams = ( ( CoordinatorLayout.LayoutParams ) binding.fab.getLayoutParams() );
            // Every side gets 20dp, and the bottom also gets the system bottom inset; at density 3
            // with a 48px inset that is 60px on each side and 108px at the bottom.
            layoutParams.setMargins( ( int ) ViewUtils.dpToPx(context, 20), ( int ) ViewUtils.dpToPx(context, 20),( int ) ViewUtils.dpToPx(context, 20),insets.getSystemWindowInsetBottom() + ( int ) ViewUtils.dpToPx(context, 20));
            return insets;
    });
        // A large cache before any rows exist; each appended page later resets it to the row
        // count.
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
                    
                    @Override
                    public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {}
                    
                    @Override
                    public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
                        // Clears the empty-query error as soon as the user edits the field.
                        binding.textInputLayout.setErrorEnabled(false);
                    }
                    
                    @Override
                    public void afterTextChanged(Editable _param1) {}
                });
        binding.srl.setOnLoadMoreListener(_refreshLayout -> {
            // The offset moves before the request so the URL asks for the next page; the first
            // load-more asks for offset 20.
            ye += 20;
            // Captured so a search started while this page loads can be detected in the callback.
            final int seq = searchSeq;
            HttpRequest request = new HttpRequest();
            // Uri.encode percent-escapes the query so spaces or symbols in it cannot split the
            // URL.
            request.url = stringDecrypt("", 23) + String.valueOf(ye) + stringDecrypt("", 23) + Uri.encode(string);
            request.build().enqueue(new BuyerWelfareHolder(2) {
                        @Override 
                        public final void onSuccess(Object _response) {
                            String responses = (String)_response;
                            // The footer is finished before the generation check, so it stops
                            // spinning even when a stale reply is dropped.
                            binding.srl.finishLoadMore(true);
                            if (seq != searchSeq) return;
                            try {
                                HashMap<String, Object> _message = ( new Gson().fromJson(responses, new StringObjectMapTypeToken().getType()));
                                // Converting the map value back to JSON and parsing it again turns
                                // Gson's generic value into a list of maps; a missing key gives
                                // null, addAll then throws NullPointerException, the catch handles
                                // it, and the list stays unchanged.
                                morelistmap = ( new Gson().fromJson(new Gson().toJson(_message.get(decodeKey())), new MapListTypeTokenA().getType()));
                                listmap.addAll(morelistmap);
                                binding.rv.setItemViewCacheSize(listmap.size());
                                // The start index is the new size minus the page size: 20 existing
                                // rows plus 20 new ones insert 20 rows at index 20.
                                Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                            } catch (JsonSyntaxException | NullPointerException _e) {
                                _e.printStackTrace();
                            }
                        }

                        @Override
                        public final void onError(Exception e) {
                            binding.srl.finishLoadMore(false);
                            // Rolled back only for the current search, because a newer search has
                            // already reset the offset to 0.
                            if (seq != searchSeq) return;
                            // Undoes the step taken before the request, so the next pull asks for
                            // the same page again.
                            ye = ye - 20;
                        }
                    });
        });
        binding.fab.setOnClickListener(_view -> onSearchClick(_view));
    }
    
    
    private void onSearchClick(View _view) {
        if (TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(stringDecrypt("", 23));
        }
        else {
            string = String.valueOf(binding.textInputEditText.getText());
            if (!CommonUtils.isSpecialInterfaceUp()) {
                // Starting at offset 0 and moving to a new generation makes any load-more still in
                // flight discard its reply.
                ye = 0;
                searchSeq++;
                HttpRequest request = androidx.constraintlayout.core.state.LoadHelpers.loadingRequest(context);
                request.url =stringDecrypt("", 23) + Uri.encode(string);
                request.build().enqueue(new AppSearchActivity$1(AppSearchActivity.this) {
                    @Override
                    public final void onSuccess(Object _response) {
                        String responses = ( String ) _response;
                        // Both callbacks dismiss CommonUtils.loadingDialog first, so it closes
                        // whether or not parsing succeeds.
                        CommonUtils.loadingDialog.dismiss();
                        try {
                            HashMap<String, Object> _message =  new Gson().fromJson(responses, new MapTaskTwo().getType());
                            // The result list is read under a key from decodeKeyFrom, while
                            // load-more replies use the key from decodeKey.
                            listmap = new Gson().fromJson(new Gson().toJson( _message.get( decodeKeyFrom("") ) ), new ArrayListMapTypeToken3().getType());
                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                            // A fresh adapter over the new list replaces the old one, and later
                            // load-more pages notify this adapter.
                            HlxAppAdapter fragmentWallAdapter = new HlxAppAdapter(listmap);
                            fragmentWallAdapter.setOnItemClickListener(new androidx.core.view.inputmethod.ItemCallbackDispatcher(5, this));
                            binding.rv.setAdapter(fragmentWallAdapter);
                        }
                        catch ( JsonSyntaxException | NullPointerException e ) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public final void onError(Exception e) {
                        CommonUtils.loadingDialog.dismiss();
                        // The exception's toString text is shown to the user.
                        Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }





    // Decodes a hex string and reverses the chained XOR applied to its bytes
    public static String stringDecrypt(String str, int i) {
        // Each pair of characters becomes one byte, taking the high nibble from the first
        // character's position in the lookup alphabet and the low nibble from the second. Byte 0
        // is XORed with 98, and each later byte is XORed with the already decoded byte before it
        // and with i ^ 0x1b; for i = 23 that chain key is 0x17 ^ 0x1b = 12. An odd trailing
        // character is ignored, and any exception returns an empty string.
        try {
            int len = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[len];

            for (int k = 0; k < len; k++) {
                bArr[k] = (byte) ( ((byte) "".indexOf(charArray[k * 2])) << 4 | ((byte) "".indexOf(charArray[(k * 2) + 1])) );
            }

            byte b = (byte) (i ^ 0x1b);
            bArr[0] = (byte) (bArr[0] ^ 98);
            for (int k = 1; k < len; k++) {
                // bArr[k - 1] has already been decoded by the time it is read here, so each step
                // depends on the plain byte before it.
                bArr[k] = (byte) ((bArr[k - 1] ^ bArr[k]) ^ b);
            }

            return new String(bArr, "");


        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
    
    // Decodes the fixed key used to read the result list from a load-more response
    private static String decodeKey() {
        // Fixed at 8 output bytes from 16 characters: byte 0 is XORed with 60, and each later byte
        // with the previous decoded byte and 41. A source shorter than 16 characters throws, and
        // the catch returns an empty string.
        try {
            char[] iArr = "".toCharArray();
            byte[] s = new byte[8];

            for (int i2 = 0; i2 < 8; i2++) {
                s[i2] = (byte) (("".indexOf(iArr[i2 * 2]) << 4) | "".indexOf(iArr[(i2 * 2) + 1]));
            }

            byte b = (byte) 41;
            s[0] = (byte) (s[0] ^ 60);

            
            for (int i = 1; i < 8; i++) {
                s[i] = (byte) (( s[i - 1] ^ s[i]) ^ b);
            }

            return new String(s, "");

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
    
    // Decodes a hex string with the chained XOR used for search response keys
    private static String decodeKeyFrom(String str) {
        // Uses the same scheme as stringDecrypt, with 105 for byte 0 and 54 as the chain key.
        try {
            int i = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[i];
            for (int i2 = 0; i2 < i; i2++) {
                bArr[i2] = (byte) (( ((byte)"".indexOf(charArray[i2 * 2])) << 4 | ((byte)"".indexOf(charArray[(i2 * 2) + 1])) ));
            }
            
            byte b = (byte) 54;
            byte bArr1 = (byte) (bArr[0] ^ 105);
            bArr[0] = bArr1;
            
            for (int i3 = 1; i3 < i; i3++) {
                bArr[i3] = (byte) ((bArr1 ^ bArr[i3]) ^ b);
                // Holds the decoded byte so the next step chains from plain text, just as
                // stringDecrypt does by reading the array back.
                bArr1 = bArr[i3];
            }
            
            return new String(bArr, "");
            
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Keeps the search button above the navigation bar. */
    public static androidx.core.view.WindowInsetsCompat onApplyInsets(AppSearchActivity activity, View view, androidx.core.view.WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) activity.binding.fab.getLayoutParams();
        int margin = (int) ViewUtils.dpToPx(activity.context, 20);
        // The same margins as the insets lambda in initActivity, with the bottom inset added to
        // the 20dp base.
        layoutParams.setMargins(margin, margin, margin, insets.getSystemWindowInsetBottom() + margin);
        return insets;
    }

    /**
     * A static entry point that takes the activity explicitly and runs the same validation and
     * first-page request.
     */
    public static void onSearchClick(AppSearchActivity activity, View view) {
        activity.onSearchClick(view);
    }
}
