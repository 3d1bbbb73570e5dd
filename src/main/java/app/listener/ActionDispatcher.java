/*
 * Routes list-item clicks from several screens to one of six behaviours chosen by an integer kind,
 * with target cast to the holder type that kind expects. The behaviours are: pass an AppInfo to a
 * static handler; start an activity with a shared-element transition; copy a history entry to the
 * clipboard; show one of three kinds of alert dialog; or send a JSON request through HttpRequest.
 * The code never checks that kind and target match, so a mismatched pair fails with
 * ClassCastException on the first click rather than at construction. Branches other than kind 1
 * treat data as a HashMap of string keys.
 */
package app.listener;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.webkit.URLUtil;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;

import app.util.CommonUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.xygjx.activity.AppManagerActivity;
import com.ralverel.xygjx.activity.AppManagerActivity$2;
import com.ralverel.xygjx.activity.AvatarOneActivity;
import com.ralverel.xygjx.activity.AvatarOneActivity$1;
import com.ralverel.xygjx.activity.AvatarTwoActivity;
import com.ralverel.xygjx.activity.DialogShowListener4;
import com.ralverel.xygjx.activity.HistoryActivity;
import com.ralverel.xygjx.activity.HistoryActivity$1;
import com.ralverel.xygjx.activity.MediaDialogOnShowListener;
import com.ralverel.xygjx.activity.StickerSearchActivity$2;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.fragment.HlxAppFragment$2;
import com.ralverel.xygjx.activity.MapTypeToken;
import com.ralverel.xygjx.fragment.PanFourFragment$2;
import com.ralverel.xygjx.hide.chiguawang.CgwOneListFragment;
import com.ralverel.xygjx.hide.chiguawang.CgwOneListFragment$2;
import com.ralverel.xygjx.hide.chiguawang.OneListResultCallback;
import com.ralverel.xygjx.hide.xiangjiao.XjFourFragment;

import http.HttpRequest;
import com.google.gson.Gson;
import okhttp3.MediaType;
import model.AppInfo;

import java.util.HashMap;

/**
 * Shared callback for several screens; {@code kind} selects which item-click branch runs.
 */
public final class ActionDispatcher implements
        BaseAdapter.OnItemClickListener {

    /**
     * Values 1 to 6 select a branch. Any other value, including 0 or a negative number, falls to
     * the default network-request branch, which needs a CgwOneListFragment$2 target.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch; it is never null-checked, so a null target fails as
     * soon as a branch reads its outer field.
     */
    public final Object target;

    /**
     * Stores both values without checking them; whether kind and target fit together only matters
     * once a click arrives.
     */
    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only kinds 2 and 4 use view, and only kinds 1 and 3 use position; data is cast to whatever
     * type its branch expects.
     */
    @Override
    public void onItemClick(View view, int position, Object data) {
        switch (kind) {
            case 1: {
                AppManagerActivity$2 self = (AppManagerActivity$2) target;

                AppInfo item = (AppInfo) data;
                // Forwards the AppInfo and its position to a static method on the enclosing
                // activity, reached through self.outer.
                AppManagerActivity.onAppItemClick(self.outer, item, position);
                break;
            }
            case 2: {
                AvatarOneActivity$1 self = (AvatarOneActivity$1) target;

                HashMap<String, Object> item = (HashMap<String, Object>) data;
                AvatarOneActivity outer = self.outer;
                // Scene transitions need an Activity, so outer.context is cast to one; a
                // non-Activity context throws here. The clicked view becomes the shared element,
                // under the name that decryptString returns.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) outer.context, view, AvatarOneActivity$1.decryptString("092a3f23313631312a2d"));
                Intent intent = new Intent();
                intent.setClass(outer.context, AvatarTwoActivity.class);
                // String.valueOf turns a missing key into the text "null", so both extras are
                // always non-null strings.
                intent.putExtra(AvatarOneActivity$1.decryptString("1f3a"), String.valueOf(item.get(AvatarOneActivity$1.decryptString("13232024"))));
                intent.putExtra(AvatarOneActivity$1.decryptString("1421"), String.valueOf(item.get(AvatarOneActivity$1.decryptString("221a21"))));
                // The transition only plays because options.toBundle() goes with the start call.
                outer.startActivity(intent, options.toBundle());
                break;
            }
            case 3: {
                HistoryActivity$1 self = (HistoryActivity$1) target;

                HashMap<String, Object> item = (HashMap<String, Object>) data;
                String title = HistoryActivity$1.stringDecrypt("8d6d025c6c3e637317545000");
                HistoryActivity outer = self.outer;
                // The copied text comes from the activity's own list at position, not from data,
                // so the clicked row and the copied entry match only while both lists keep the
                // same order. The value is trimmed of surrounding whitespace before copying.
                CommonUtils.copyText(outer, title, String.valueOf(((HashMap<String, Object>) HistoryActivity.getListmap(outer).get(position)).get(HistoryActivity$1.stringDecrypt("0e3f"))).trim());
                break;
            }
            case 4: {
                StickerSearchActivity$2 self = (StickerSearchActivity$2) target;

                HashMap<String, Object> item = (HashMap<String, Object>) data;
                // All three buttons have null listeners, so each one only dismisses the dialog
                // unless the show listener set below binds other behaviour.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(self.outer.context).
                        setNeutralButton(StickerSearchActivity$2.decryptString("90345c1d184b"), null).
                        setNegativeButton(StickerSearchActivity$2.decryptString("912946162075"), null).
                        setPositiveButton(StickerSearchActivity$2.decryptString("931a6f032c49"), null);
                AlertDialog dl = builder.create();
                // guessFileName is given null content disposition and MIME type, so the title
                // comes from the URL string alone. The message shows that same full string.
                dl.setTitle((URLUtil.guessFileName(StickerSearchActivity$2.decryptString("1d697571763c607533717973773e3f737566663938797737") + item.get(StickerSearchActivity$2.decryptString("05646069")), null, null)));
                dl.setMessage(StickerSearchActivity$2.decryptString("1d697571763c607533717973773e3f737566663938797737") + item.get(StickerSearchActivity$2.decryptString("05646069")));
                // The show listener receives the dialog, the item and the clicked view, so it can
                // act once the dialog is on screen.
                dl.setOnShowListener(new MediaDialogOnShowListener(self, dl, item, view, 0));
                dl.show();
                break;
            }
            case 5: {
                HlxAppFragment$2 self = (HlxAppFragment$2) target;

                HashMap<String, Object> item = (HashMap<String, Object>) data;
                // The nested value goes through Gson twice, serialized and then parsed back with
                // the MapTypeToken type, which yields a HashMap whatever object type it had
                // before. A missing key serializes to "null", which parses back to null.
                HashMap<String, Object> notice = (HashMap<String, Object>) new Gson().fromJson(new Gson().toJson(item.get(HlxAppFragment$2.decrypt("4b09060807130d14"))), new MapTypeToken().getType());
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(self.outer.context).
                        setNeutralButton(HlxAppFragment$2.decrypt("c24b23626734"), null).
                        setNegativeButton(HlxAppFragment$2.decrypt("c35639695f0a"), null).
                        setPositiveButton(HlxAppFragment$2.decrypt("c165107c5336"), null);
                AlertDialog dl = builder.create();
                dl.setTitle(String.valueOf(item.get(HlxAppFragment$2.decrypt("461b0a0e17171203"))));
                // Compact mode renders the HTML with single line breaks between blocks; a missing
                // key shows the literal text "null".
                dl.setMessage(HtmlCompat.fromHtml((String.valueOf(item.get(HlxAppFragment$2.decrypt("461b0a1e0b1c1a")))), HtmlCompat.FROM_HTML_MODE_COMPACT));
                dl.show();
                break;
            }
            case 6: {
                PanFourFragment$2 self = (PanFourFragment$2) target;

                HashMap<String, Object> item = (HashMap<String, Object>) data;
                // This dialog has only neutral and positive buttons, and both start with null
                // listeners.
                AlertDialog alert = new MaterialAlertDialogBuilder(self.outer.context).
                        setNeutralButton(PanFourFragment$2.decryptText("d63850111447"), null).
                        setPositiveButton(PanFourFragment$2.decryptText("d516630f2045"), null).create();
                // The title is rendered from HTML, while the message below is a plain concatenated
                // string.
                alert.setTitle(HtmlCompat.fromHtml(String.valueOf(item.get(PanFourFragment$2.decryptText("5d767571"))), HtmlCompat.FROM_HTML_MODE_COMPACT));
                alert.setMessage(PanFourFragment$2.decryptText("5b65797d7a306c7921797920367160687664653834757b") + item.get(PanFourFragment$2.decryptText("467e67")));
                // The show listener gets the dialog, this fragment's callback object and the item,
                // so it can reach them after showing.
                alert.setOnShowListener(new DialogShowListener4(2, alert, self, item));
                alert.show();
                break;
            }
            default: {
                CgwOneListFragment$2 self = (CgwOneListFragment$2) target;

                HashMap<String, Object> item = (HashMap<String, Object>) data;
                CgwOneListFragment outer = self.fragment;
                // The loading indicator is shown before the request starts; hiding it is left to
                // OneListResultCallback, which must do so on both success and failure.
                CommonUtils.showLoadingDialog(outer.context);
                // The request body is built from the clicked item and from the fragment's list.
                // Element 0 of that list must exist, or get(0) throws after the loading dialog is
                // already showing and before any callback is registered.
                HashMap<String, Object> map = new HashMap<>();
                map.put(CgwOneListFragment$2.stringDecrypt("45424b47426267"), String.valueOf(item.get(CgwOneListFragment$2.stringDecrypt("45424b47426267"))));
                map.put(CgwOneListFragment$2.stringDecrypt("45424b47427f67435f"), ((HashMap<String, Object>) CgwOneListFragment.getListmap(outer).get(0)).get(CgwOneListFragment$2.stringDecrypt("45424b47427f67435f")));
                // Stored as the Integer 1, so Gson writes it as a JSON number, not a string.
                map.put(CgwOneListFragment$2.stringDecrypt("584f5d444f5051716d5f5f4b4c"), 1);
                HttpRequest request = new HttpRequest();
                request.url = CgwOneListFragment$2.stringDecrypt("40564a4e49035f4a570c4b5748571307464808035e574b501108424b47420402485b73624b474269717a67");
                request.addHeader(CgwOneListFragment$2.stringDecrypt("5e595d"), CgwOneListFragment$2.stringDecrypt("1a494848"));
                request.addHeader(CgwOneListFragment$2.stringDecrypt("4756"), CgwOneListFragment$2.stringDecrypt("19"));
                request.addHeader(CgwOneListFragment$2.stringDecrypt("5e595d4b504c4b4746414b"), CgwOneListFragment$2.stringDecrypt("11"));
                request.addHeader(CgwOneListFragment$2.stringDecrypt("5e595d4b504c4b4a454642"), CgwOneListFragment$2.stringDecrypt("5e0d5554545d"));
                request.addHeader(CgwOneListFragment$2.stringDecrypt("4546484a5d"), CgwOneListFragment$2.stringDecrypt("5b5f1c4d"));
                request.addHeader(CgwOneListFragment$2.stringDecrypt("44474543585e4c48"), CgwOneListFragment$2.stringDecrypt("5258"));
                request.addHeader(CgwOneListFragment$2.stringDecrypt("4c4b5955404c5c504d4243"), CgwOneListFragment$2.stringDecrypt("531305464551594d485d4b4d5d5d1a52521b5846544c51430f44441b5d4577795d4b504c4b6766414b0d52424a544401506b774a515b4b0c52164d47555c03440548414b430452523b542a293d454c3c2e44440945405c574c4767472c52525a1b4b4c164041461e4d4d4a1c4846445f15"));
                // HashMap has no fixed iteration order, so the order of keys in this JSON text can
                // vary between runs.
                request.body = new Gson().toJson(map);
                String contentType = CgwOneListFragment$2.stringDecrypt("495b4a564f40485f574c4b0b0f53564b1f51094143594b5c5b03024b58015f");
                // Starts as null so that a content type that fails to parse leaves service unset
                // instead of aborting the click.
                MediaType mediaType = null;
                try {
                    // MediaType.get throws IllegalArgumentException for a malformed type string;
                    // the catch below swallows it.
                    mediaType = MediaType.get(contentType);
                } catch (IllegalArgumentException ignored) {
                }
                request.service = mediaType;
                // The response is delivered to OneListResultCallback, which keeps a reference to
                // this fragment's callback object.
                request.build().enqueue(new OneListResultCallback(self));
                // enqueue only queues the call, so onItemClick returns before any response
                // arrives.
                break;
            }
        }
    }
}
