/*
 * Turns a search keyword into one of the app's features. routeByKeyword tests the keyword against
 * a long run of hex-encoded literals, each turned into text by decryptString at the moment it is
 * tested. The tests run in source order as independent ifs, so one keyword can fire several
 * branches. A match starts an activity, most with a shared-element transition on animationView, or
 * opens an input or single-choice dialog whose button behavior sits in a separate listener. Other
 * matches fire an explicit or implicit intent, or send an HTTP request and show the body or one
 * field of it in CommonUtils' message dialog.
 */
package app.router;

import android.widget.Toast;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.core.state.LoadHelpers;
import androidx.core.text.HtmlCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralverel.xygjx.activity.AbbreviationActivity;
import com.ralverel.xygjx.activity.AppManagerActivity;
import com.ralverel.xygjx.activity.AppSearchActivity;
import com.ralverel.xygjx.activity.AtlasParseActivity;
import com.ralverel.xygjx.activity.AvatarActivity;
import com.ralverel.xygjx.activity.AvatarMakeActivity;
import com.ralverel.xygjx.activity.AvatarOneActivity;
import com.ralverel.xygjx.activity.Base64Activity;
import com.ralverel.xygjx.activity.BrainsActivity;
import com.ralverel.xygjx.activity.BuyerWelfareActivity;
import com.ralverel.xygjx.activity.CameraWallActivity;
import com.ralverel.xygjx.activity.CompassActivity;
import com.ralverel.xygjx.activity.DayReadActivity;
import com.ralverel.xygjx.activity.DecibelActivity;
import com.ralverel.xygjx.activity.DiskSearchActivity;
import com.ralverel.xygjx.activity.DrawActivity;
import com.ralverel.xygjx.activity.ExpressActivity;
import com.ralverel.xygjx.activity.ExtractAudioActivity;
import com.ralverel.xygjx.activity.FirstActivity;
import com.ralverel.xygjx.activity.FontSizeActivity;
import com.ralverel.xygjx.activity.GameSearchActivity;
import com.ralverel.xygjx.activity.HistoryActivity;
import com.ralverel.xygjx.activity.HotSearchActivity;
import com.ralverel.xygjx.activity.IconSearchActivity;
import com.ralverel.xygjx.activity.IptvActivity;
import com.ralverel.xygjx.activity.LanzouActivity;
import com.ralverel.xygjx.activity.LanzouUrlActivity;
import com.ralverel.xygjx.activity.LedActivity;
import com.ralverel.xygjx.activity.LengthActivity;
import com.ralverel.xygjx.activity.LevelActivity;
import com.ralverel.xygjx.activity.LuckyWheelActivity;
import com.ralverel.xygjx.activity.MiniEnglishActivity;
import com.ralverel.xygjx.activity.MorseActivity;
import com.ralverel.xygjx.activity.MovieSearchActivity;
import com.ralverel.xygjx.activity.MusicSearchActivity;
import com.ralverel.xygjx.activity.NewsActivity;
import com.ralverel.xygjx.activity.PianoActivity;
import com.ralverel.xygjx.activity.PictureBingActivity;
import com.ralverel.xygjx.activity.PictureClarityActivity;
import com.ralverel.xygjx.activity.PictureColorActivity;
import com.ralverel.xygjx.activity.PictureColorMakeActivity;
import com.ralverel.xygjx.activity.PictureCompressActivity;
import com.ralverel.xygjx.activity.PictureGreyActivity;
import com.ralverel.xygjx.activity.PictureHideActivity;
import com.ralverel.xygjx.activity.PictureNineActivity;
import com.ralverel.xygjx.activity.PictureSketchActivity;
import com.ralverel.xygjx.activity.PictureTextActivity;
import com.ralverel.xygjx.activity.PictureUrlActivity;
import com.ralverel.xygjx.activity.PictureWaterActivity;
import com.ralverel.xygjx.activity.PlacardActivity;
import com.ralverel.xygjx.activity.ProtractorActivity;
import com.ralverel.xygjx.activity.QqBindActivity;
import com.ralverel.xygjx.activity.RandomActivity;
import com.ralverel.xygjx.activity.RandomBeautiesActivity;
import com.ralverel.xygjx.activity.Rc4Activity;
import com.ralverel.xygjx.activity.RelationActivity;
import com.ralverel.xygjx.activity.RubbishActivity;
import com.ralverel.xygjx.activity.RulerActivity;
import com.ralverel.xygjx.activity.ScreenActivity;
import com.ralverel.xygjx.activity.SearchPictureActivity;
import com.ralverel.xygjx.activity.SgameImageActivity;
import com.ralverel.xygjx.activity.SgameInfoActivity;
import com.ralverel.xygjx.activity.SgameQueryActivity;
import com.ralverel.xygjx.activity.RalverelActivity;
import com.ralverel.xygjx.activity.RalverelVideoActivity;
import com.ralverel.xygjx.activity.ShortVideoActivity;
import com.ralverel.xygjx.activity.ShortVideoTestActivity;
import com.ralverel.xygjx.activity.StickerSearchActivity;
import com.ralverel.xygjx.activity.TextReplaceActivity;
import com.ralverel.xygjx.activity.TimeActivity;
import com.ralverel.xygjx.activity.TranslationActivity;
import com.ralverel.xygjx.activity.VideoParseActivity;
import com.ralverel.xygjx.activity.VolumeActivity;
import com.ralverel.xygjx.activity.WallpaperOneActivity;
import com.ralverel.xygjx.activity.WallpaperSearchActivity;
import com.ralverel.xygjx.activity.WebCodeActivity;
import com.ralverel.xygjx.activity.WordBoardActivity;
import com.ralverel.xygjx.activity.DialogShowListener;
import com.ralverel.xygjx.activity.DialogShowListener5;
import com.ralverel.xygjx.activity.ChoiceDialogClickListener;
import com.ralverel.xygjx.activity.DialogShowListener4;
import com.ralverel.xygjx.activity.DialogOnShowListener;
import com.ralverel.xygjx.databinding.DialogEditBinding;
import com.ralverel.xygjx.hide.chiguawang.Cgw1Activity;
import com.ralverel.xygjx.hide.wowoshequ.WwsqActivity;
import com.ralverel.xygjx.hide.xiangjiao.XjActivity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.util.DeviceInfo;
import app.util.FileUtils;
import app.util.CommonUtils;
import app.util.BuyerWelfareHolder;
import http.HttpRequest;

/**
 * 根据关键词路由到对应的 Activity / 弹窗 / 网络功能。
 */
public final class FeatureRouter {

    /**
     * Must be called with an Activity as the context, because the first statement casts it. The
     * keyword must be non-null, since every branch calls contains or equals on it. animationView
     * is used only to build the transition options, so branches that start activities without
     * options.toBundle(), or that open dialogs, ignore it.
     */
    public static void routeByKeyword(Context context, String keyword, View animationView) {
        // The options are built once per call, before any keyword test. The cast and the
        // transition setup therefore happen even when no branch matches or the matching branch
        // only shows a dialog. The decoded third argument is the shared-element name, and a target
        // layout's view must carry that same transition name for the element to animate across.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context, animationView, decryptString("1207120e1c1b1c1c0700"));

        // This and the next four branches share one gate. The target activity starts only when a
        // particular file exists in internal storage; otherwise CommonUtils.showTaskDialog is
        // shown instead. None of these five passes the transition bundle.
        if (keyword.contains(decryptString("8140286b6c204f7d2e53753e"))) {
            // The path joins getFilesDir(), a one-character decoded string and the value
            // FirstActivity.config returns for a decoded key. All five gated branches read the
            // same key, so changing it means changing all five.
            if (FileUtils.isFilePath(context.getFilesDir() + decryptString("49") + FirstActivity.config.get(decryptString("825e015f6e2a4647266f4a3b")))) {
                context.startActivity(new Intent(context, RalverelActivity.class));
            } else {
                CommonUtils.showTaskDialog(context);
            }
        }
        // Same gate as above, with RalverelVideoActivity as the target. A keyword containing both
        // decoded substrings launches both activities, one after the other.
        if (keyword.contains(decryptString("8140286b6c20404e206e4a32"))) {
            if (FileUtils.isFilePath(context.getFilesDir() + decryptString("49") + FirstActivity.config.get(decryptString("825e015f6e2a4647266f4a3b")))) {
                context.startActivity(new Intent(context, RalverelVideoActivity.class));
            } else {
                CommonUtils.showTaskDialog(context);
            }

        }
        if (keyword.contains(decryptString("814c367b4c36"))) {
            if (FileUtils.isFilePath(context.getFilesDir() + decryptString("49") + FirstActivity.config.get(decryptString("825e015f6e2a4647266f4a3b")))) {
                context.startActivity(new Intent(context, WwsqActivity.class));
            } else {
                CommonUtils.showTaskDialog(context);
            }
        }
        if (keyword.contains(decryptString("8f4e3e707c1d"))) {
            if (FileUtils.isFilePath(context.getFilesDir() + decryptString("49") + FirstActivity.config.get(decryptString("825e015f6e2a4647266f4a3b")))) {
                context.startActivity(new Intent(context, XjActivity.class));
            } else {
                CommonUtils.showTaskDialog(context);
            }
        }
        // Last of the gated branches; no branch after this one checks for the file.
        if (keyword.contains(decryptString("83741265750e"))) {
            if (FileUtils.isFilePath(context.getFilesDir() + decryptString("49") + FirstActivity.config.get(decryptString("825e015f6e2a4647266f4a3b")))) {
                context.startActivity(new Intent(context, Cgw1Activity.class));
            } else {
                CommonUtils.showTaskDialog(context);
            }
        }
        // Opens a text-input dialog instead of starting an activity. The dialog is built from
        // DialogEditBinding, whose root becomes the dialog's content view, so the text field and
        // its TextInputLayout are reached through the binding's fields.
        if (keyword.contains(decryptString("8e5c30635d2b74731362692d"))) {
            DialogEditBinding dialogEditBinding = DialogEditBinding.inflate(LayoutInflater.from(context));
            // Both buttons get null listeners, so on its own a click only dismisses the dialog.
            // Anything more the buttons do has to come from DialogShowListener4, which receives
            // the dialog, the binding and the context below. The same two decoded button labels
            // are reused by the three numeric dialogs further down.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(decryptString("81470e4a4a35"), null).setNegativeButton(decryptString("836b1871513f"), null).create();
            // The title reuses the encoded literal from the keyword test above, so the dialog is
            // titled with exactly the matched substring.
            dialog.setTitle(decryptString("8e5c30635d2b74731362692d"));
            dialog.setMessage(decryptString("83731362692d445b2d794915505d144b7c1f607f24586f0f656200684e206e4a3273620069772d5b4a32774b25605c30635d2b777110625e0c"));
            dialog.setView(dialogEditBinding.getRoot());
            dialogEditBinding.textInputLayout.setHint(decryptString("8e46195e572c776121435b2d774d33717b2c59692a"));
            // A new anonymous watcher is created for each dialog, because each one captures that
            // dialog's own binding.
            dialogEditBinding.textInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clearing the error on every change removes any error shown earlier on the
                    // TextInputLayout as soon as the user edits the text. The other two callbacks
                    // are empty, so only this in-progress edit event has an effect.
                    dialogEditBinding.textInputLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // The show listener has to be attached before show(). Dialog only queues its show
            // callback when a listener is already set, so attaching it afterwards would miss the
            // single show event.
            dialog.setOnShowListener(new DialogShowListener4(dialog, dialogEditBinding, context));
            dialog.show();
        }
        if (keyword.contains(decryptString("8f772d565c2877770d7a5217"))) {
            // This is the usual activity pattern: an explicit intent for the target class plus the
            // transition bundle built at the top. Every such branch stands alone, so adding a
            // feature means adding another if block with its own encoded keyword.
            context.startActivity(new Intent(context, MusicSearchActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("817933444e206e4a32"))) {
            context.startActivity(new Intent(context, ShortVideoActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("836c325f5e1d42540b"))) {
            context.startActivity(new Intent(context, RulerActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("80482168703342703f4e6d2e"))) {
            context.startActivity(new Intent(context, NewsActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("836a09626b3c575d336c7c1f615e306e400c"))) {
            context.startActivity(new Intent(context, HistoryActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("81482f677f0a75722e5c7a23"))) {
            context.startActivity(new Intent(context, DrawActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("806b0a63691b7f7a1b"))) {
            context.startActivity(new Intent(context, CompassActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("805705505d0b565e10"))) {
            context.startActivity(new Intent(context, LevelActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("8f6f09664e34767d30"))) {
            // ProtractorActivity starts without options.toBundle(), so it opens with the default
            // window animation rather than the shared-element transition.
            context.startActivity(new Intent(context, ProtractorActivity.class));
        }
        if (keyword.contains(decryptString("836c0f6f5d28785e10"))) {
            context.startActivity(new Intent(context, DecibelActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("8e5e277941044a672f"))) {
            context.startActivity(new Intent(context, LedActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("8070205e7f2250553f6b5d2d"))) {
            // TimeActivity also starts without the transition bundle, like ProtractorActivity
            // above.
            context.startActivity(new Intent(context, TimeActivity.class));
        }
        if (keyword.contains(decryptString("81590552463f"))) {
            context.startActivity(new Intent(context, TranslationActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("804821687033405d39677110"))) {
            context.startActivity(new Intent(context, DayReadActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("8172205c4e20607d2e53753e"))) {
            context.startActivity(new Intent(context, IptvActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("81652f4a770d7b413b786919"))) {
            context.startActivity(new Intent(context, HotSearchActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("806e1b77493b707a23"))) {
            context.startActivity(new Intent(context, WordBoardActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("8f7214687b275c58316a41175a4e206e4a32"))) {
            context.startActivity(new Intent(context, RandomBeautiesActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("8e7a0f79412b6a5f2a7854134a5e0c525e28"))) {
            context.startActivity(new Intent(context, LanzouActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("8f680e687f1769462c64753e"))) {
            context.startActivity(new Intent(context, CameraWallActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("83493b72582f77400243543e"))) {
            context.startActivity(new Intent(context, FontSizeActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("83553f6b5d2d71791369643a5e442267523f"))) {
            context.startActivity(new Intent(context, ScreenActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("8e54134a5e0c50480e477617"))) {
            context.startActivity(new Intent(context, AppManagerActivity.class), options.toBundle());
        }
        // Shows a single-choice dialog with two decoded entries instead of starting an activity.
        if (keyword.contains(decryptString("80681e746b18716e036c7b275e4723675c03"))) {
            CharSequence[] items = {decryptString("80681e746b1871462c64753e464723675c03"), decryptString("80681e746b187e7c1465553f6b4723675c03")};
            // The first entry (index 0) is preselected. The item listener is null, so tapping an
            // entry only moves the check mark. The confirming action comes from
            // ChoiceDialogClickListener on the positive button, created with the context and the
            // value 2. The negative button has a null listener and simply dismisses.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(decryptString("80681e746b18"), new ChoiceDialogClickListener(context, 2)).setNegativeButton(decryptString("836b1871513f"), null).setSingleChoiceItems(items, 0, null).create();
            dialog.setTitle(decryptString("80681e746b18724723675c03"));
            dialog.show();
        }
        // Shows the string DeviceInfo.getDeviceInfo builds for this context in the common message
        // dialog, titled with the matched substring itself.
        if (keyword.contains(decryptString("8e47115a4022625a1f46662f"))) {
            CommonUtils.showMessageDialog(context, decryptString("8e47115a4022625a1f46662f"), DeviceInfo.getDeviceInfo(context));
        }
        // Starts another app's activity by an explicit package and class name, both of them
        // decoded.
        if (keyword.contains(decryptString("8155095d5d2579731864753e4b59326a6309"))) {
            try {
                Intent intent = new Intent();
                // The encoded class name begins with the same hex as the encoded package name.
                // Each decoded byte depends only on the bytes before it, so the class name decodes
                // to text that starts with the package name.
                intent.setComponent(new ComponentName(decryptString("050d03424e0e0b171c070c4b5c0b0b061009191d"), decryptString("050d03424e0e0b171c070c4b5c0b0b061009191d466b20090323230a00")));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // From here on the branches follow the plain activity pattern again and differ only in the
        // encoded keyword and the target class.
        if (keyword.contains(decryptString("83401150670d6b6e2b444711"))) {
            context.startActivity(new Intent(context, AvatarMakeActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("837f24586f0f605f3c627e28545e1d41681e74690b"))) {
            context.startActivity(new Intent(context, PictureClarityActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("837f24586f0f636e2b47570550693c"))) {
            context.startActivity(new Intent(context, PictureWaterActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("825c25794a044c471d586c0e637f24"))) {
            context.startActivity(new Intent(context, PictureNineActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("837f24586f0f6e54104a5215476801"))) {
            context.startActivity(new Intent(context, PictureSketchActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("834723675c035c400243612c"))) {
            context.startActivity(new Intent(context, WallpaperOneActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("83401150670d6b400243612c"))) {
            context.startActivity(new Intent(context, AvatarOneActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("806f18784f26645d134d6726415b2d"))) {
            context.startActivity(new Intent(context, AvatarActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("837f24586f0f6e5410447b2c59692a"))) {
            context.startActivity(new Intent(context, PictureUrlActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("837f24586f0f636b187f603a"))) {
            context.startActivity(new Intent(context, PictureColorActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("8f720b797e196b7f245a6c3f535820"))) {
            context.startActivity(new Intent(context, PictureHideActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("815c1446603a567f245a6c3f535820"))) {
            context.startActivity(new Intent(context, PictureColorMakeActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("8168046269046c642f4a6901647f2456731c"))) {
            context.startActivity(new Intent(context, SgameImageActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("825e1f417f2459770d787f24"))) {
            context.startActivity(new Intent(context, SearchPictureActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("816804626904605d39647f245746286f623b59731e"))) {
            context.startActivity(new Intent(context, SgameInfoActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("825c08544a195040286b6c204f4126"))) {
            context.startActivity(new Intent(context, BuyerWelfareActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("837f24586f0f6f532b777f2559681b"))) {
            context.startActivity(new Intent(context, PictureGreyActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("837f24586f0f60711063493b73681b"))) {
            context.startActivity(new Intent(context, PictureTextActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("242a0608804821687033405d39647f24"))) {
            context.startActivity(new Intent(context, PictureBingActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("83543e6a5f015f5d07586f046a720a786f19"))) {
            context.startActivity(new Intent(context, PlacardActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("837f24586f0f636a046d5a14"))) {
            context.startActivity(new Intent(context, PictureCompressActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("37b75d2b76783b4c460c"))) {
            context.startActivity(new Intent(context, QqBindActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("8e54134a5e0c51770d7a5217"))) {
            context.startActivity(new Intent(context, AppSearchActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("815b2d777d027f770d7a5217"))) {
            context.startActivity(new Intent(context, DiskSearchActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("83590d584e2061770d7a5217"))) {
            context.startActivity(new Intent(context, MovieSearchActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("837f24594726635e2874770d7a5217"))) {
            context.startActivity(new Intent(context, IconSearchActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("8e48084f6407616808"))) {
            context.startActivity(new Intent(context, StickerSearchActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("834723675c035f770d7a5217"))) {
            context.startActivity(new Intent(context, WallpaperSearchActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("806c3654772d555a144d621e"))) {
            context.startActivity(new Intent(context, AbbreviationActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("806f117c6e107c783b4c460c"))) {
            context.startActivity(new Intent(context, SgameQueryActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("837a1c6778235a6c0f60570b"))) {
            context.startActivity(new Intent(context, RubbishActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("83543e6774255e68046c5f015f6f06"))) {
            context.startActivity(new Intent(context, GameSearchActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("835b1543681375783b4c460c"))) {
            context.startActivity(new Intent(context, ExpressActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("837f2456731c635820787713"))) {
            context.startActivity(new Intent(context, AtlasParseActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("80681e746b187e772d5b4a32"))) {
            context.startActivity(new Intent(context, ExtractAudioActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("8e7a0f79412b6a5f2a777d2e5c7b2c59681e746b18"))) {
            context.startActivity(new Intent(context, LanzouUrlActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("83590d584e206f4e0544790f"))) {
            context.startActivity(new Intent(context, VideoParseActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("835b154c6e036e5820787713684e0544790f"))) {
            context.startActivity(new Intent(context, ShortVideoTestActivity.class), options.toBundle());
        }
        // CommonUtils.isSpecialInterfaceUp() holds every request back while a VPN or proxy
        // interface is up.
        if (keyword.contains(decryptString("8e611d726d1d7070334c471f"))) {
            // When the check reports true, nothing happens at all: there is no request, no dialog
            // and no toast, so the keyword silently does nothing.
            if (!CommonUtils.isSpecialInterfaceUp()) {
                // LoadHelpers.loadingRequest supplies the request object. Its URL and header are
                // filled in here before build() and enqueue() are called.
                HttpRequest httpRequest = LoadHelpers.loadingRequest(context);
                // The URL is decoded by the same decryptString as the keywords. A new endpoint has
                // to be encoded with that scheme; the inverse is described at decryptString.
                httpRequest.url = decryptString("0e1d0105024814014d0e021b104b5e01031a08020a464c0c404f1018475a1c090e08091b5b4f1018465f1919");
                // The header value is the platform WebView's default user-agent string for this
                // context, and the header name is decoded. The last two network branches send no
                // such header.
                httpRequest.addHeader(decryptString("332717165e6d27030a1b"), WebSettings.getDefaultUserAgent(context));
                // Both callbacks dismiss CommonUtils.loadingDialog. Any new network branch must
                // do the same on success and on failure, or the progress dialog stays on screen.
                httpRequest.build().enqueue(new BuyerWelfareHolder(2) {
                    // Receives the response body. The cast to String means any other response type
                    // throws ClassCastException here.
                    @Override
                    public void onSuccess(Object response) {
                        String result = (String) response;
                        // The loading dialog is dismissed before any decoding or parsing, so it
                        // disappears even if the work below fails.
                        CommonUtils.loadingDialog.dismiss();
                        // Keeps this initial value if the decoding below throws; the result dialog
                        // is shown either way.
                        String 标题 = "";
                        try {
                            // An inline copy of the decryptString scheme with its own constants:
                            // the first byte is XORed with 0x67 and the chain constant is 100, not
                            // 0x66 and 1. Strings encoded for decryptString therefore decode to
                            // different bytes here, and the reverse is also true.
                            char[] hexChars = "8f047817087815155629227a".toCharArray();
                            int len = hexChars.length / 2;
                            byte[] bytes = new byte[len];
                            String hex = "0123456789abcdef";
                            for (int i = 0; i < len; i++) {
                                // Each pair of hex characters becomes one byte, high nibble first.
                                // For example, the pair a7 gives (10 << 4) | 7 = 167, stored as
                                // the byte -89.
                                bytes[i] = (byte) ((hex.indexOf(hexChars[i * 2]) << 4) | (hex.indexOf(hexChars[i * 2 + 1])));
                            }
                            byte last = (byte) 100;
                            byte current = (byte) (0x67 ^ bytes[0]);
                            bytes[0] = current;
                            for (int i = 1; i < len; i++) {
                                // Each output byte is the previous output XOR the input byte XOR
                                // 100, so every byte depends on all the bytes before it.
                                current = (byte) (current ^ bytes[i] ^ last);
                                bytes[i] = current;
                            }
                            标题 = new String(bytes, StandardCharsets.UTF_8);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The raw response body is shown unchanged as the message.
                        CommonUtils.showMessageDialog(context, 标题, result);
                    }

                    @Override
                    public void onError(Exception e) {
                        CommonUtils.loadingDialog.dismiss();
                        Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        // Same request setup as the branch above, but here the body is parsed as JSON and only one
        // nested field is shown.
        if (keyword.contains(decryptString("817038496d08657f06787b027b7f01"))) {
            if (!CommonUtils.isSpecialInterfaceUp()) {
                HttpRequest httpRequest = LoadHelpers.loadingRequest(context);
                httpRequest.url = decryptString("0e1d0105024814014f1018465c1a08040c090f405f031c41450c04");
                httpRequest.addHeader(decryptString("332717165e6d27030a1b"), WebSettings.getDefaultUserAgent(context));
                httpRequest.build().enqueue(new BuyerWelfareHolder(2) {
                    @Override
                    public void onSuccess(Object response) {
                        String result = (String) response;
                        CommonUtils.loadingDialog.dismiss();
                        try {
                            // Gson parses the body into the map type given by ResponseMapType. For
                            // an empty body Gson returns null, so the next line throws
                            // NullPointerException, which the catch below absorbs.
                            HashMap map = (HashMap) new Gson().fromJson(result, new ResponseMapType().getType());
                            // Writing the nested value back out with toJson and parsing it again
                            // converts it into the map type given by ResponseDataMapType. If the
                            // key is missing, map.get returns null and toJson writes the JSON
                            // literal null. fromJson then returns null, and dataMap.get throws
                            // NullPointerException.
                            HashMap dataMap = (HashMap) new Gson().fromJson(new Gson().toJson(map.get(decodeString("40293939"))), new ResponseDataMapType().getType());
                            // String.valueOf turns a missing inner field into the text "null"
                            // rather than failing. A response without that field therefore still
                            // shows a dialog.
                            CommonUtils.showMessageDialog(context, decodeString("c35d1564402548522b55562f56522c"), String.valueOf(dataMap.get(decodeString("503d3120"))));
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    // A decoder local to this callback, using the decryptString scheme with
                    // first-byte key 0x24 and chain constant 44. Declaring a static method inside
                    // an anonymous class needs Java 16 or later as the source level.
                    public static String decodeString(String s) {
                        try {
                            int len = s.length() / 2;
                            char[] hexChars = s.toCharArray();
                            byte[] bytes = new byte[len];
                            String hex = "0123456789abcdef";
                            for (int i = 0; i < len; i++) {
                                bytes[i] = (byte) ((hex.indexOf(hexChars[i * 2]) << 4) | (hex.indexOf(hexChars[i * 2 + 1])));
                            }
                            byte last = (byte) 44;
                            byte current = (byte) (0x24 ^ bytes[0]);
                            bytes[0] = current;
                            for (int i = 1; i < len; i++) {
                                current = (byte) (current ^ bytes[i] ^ last);
                                bytes[i] = current;
                            }
                            return new String(bytes, StandardCharsets.UTF_8);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached only when decoding throws. For this code that means the input is
                        // null or shorter than two characters, so bytes[0] does not exist.
                        return "";
                    }

                    @Override
                    public void onError(Exception e) {
                        CommonUtils.loadingDialog.dismiss();
                        Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        // Works like the first network branch, with its own URL and a title decoded with
        // first-byte key 0x21 and chain constant 85.
        if (keyword.contains(decryptString("8f7214687b275c4a3c7846337e7230"))) {
            if (!CommonUtils.isSpecialInterfaceUp()) {
                HttpRequest httpRequest = LoadHelpers.loadingRequest(context);
                httpRequest.url = decryptString("0e1d0105024814014f10184659011f080e414c0d03434f1018474404050f");
                httpRequest.addHeader(decryptString("332717165e6d27030a1b"), WebSettings.getDefaultUserAgent(context));
                httpRequest.build().enqueue(new BuyerWelfareHolder(2) {
                    @Override
                    public void onSuccess(Object response) {
                        String result = (String) response;
                        CommonUtils.loadingDialog.dismiss();
                        String 标题 = "";
                        try {
                            char[] hexChars = "c826403c2f73081e682c12672a2664".toCharArray();
                            int len = hexChars.length / 2;
                            byte[] bytes = new byte[len];
                            String hex = "0123456789abcdef";
                            for (int i = 0; i < len; i++) {
                                bytes[i] = (byte) ((hex.indexOf(hexChars[i * 2]) << 4) | (hex.indexOf(hexChars[i * 2 + 1])));
                            }
                            byte last = (byte) 85;
                            byte current = (byte) (0x21 ^ bytes[0]);
                            bytes[0] = current;
                            for (int i = 1; i < len; i++) {
                                current = (byte) (current ^ bytes[i] ^ last);
                                bytes[i] = current;
                            }
                            标题 = new String(bytes, StandardCharsets.UTF_8);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CommonUtils.showMessageDialog(context, 标题, result);
                    }

                    @Override
                    public void onError(Exception e) {
                        CommonUtils.loadingDialog.dismiss();
                        Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        // Parses the body into a map, takes one nested object and shows one of its fields. Here
        // the parse steps sit directly in onSuccess, outside any try block.
        if (keyword.contains(decryptString("8f7214687b275c4a3c7846337e7231"))) {
            if (!CommonUtils.isSpecialInterfaceUp()) {
                HttpRequest httpRequest = LoadHelpers.loadingRequest(context);
                httpRequest.url = decryptString("0e1d0105024814014f10184644031c4c164c0c404f1018475c120e0b0a033329191c174a4f1018465f1919");
                httpRequest.addHeader(decryptString("332717165e6d27030a1b"), WebSettings.getDefaultUserAgent(context));
                httpRequest.build().enqueue(new BuyerWelfareHolder(2) {
                    @Override
                    public void onSuccess(Object response) {
                        String result = (String) response;
                        CommonUtils.loadingDialog.dismiss();
                        // QueryResponseMapType and QueryDataMapType play the roles that
                        // ResponseMapType and ResponseDataMapType play in the second network
                        // branch. The same toJson/fromJson round trip converts the nested value to
                        // the second map type.
                        HashMap map = (HashMap) new Gson().fromJson(result, new QueryResponseMapType().getType());
                        HashMap dataMap = (HashMap) new Gson().fromJson(new Gson().toJson(map.get(decodeString("39617171"))), new QueryDataMapType().getType());
                        // The title, the outer key and the field key are all decoded with this
                        // callback's own decodeString, not with decryptString.
                        String title = decodeString("b417710d1e42392f591d23561b1754");
                        String value = String.valueOf(dataMap.get(decodeString("29757968")));
                        CommonUtils.showMessageDialog(context, title, value);
                    }

                    // A decoder with first-byte key 0x5d and chain constant 100. Only strings
                    // encoded under those two values decode correctly here.
                    public static String decodeString(String s) {
                        try {
                            int len = s.length() / 2;
                            char[] hexChars = s.toCharArray();
                            byte[] bytes = new byte[len];
                            String hex = "0123456789abcdef";
                            for (int i = 0; i < len; i++) {
                                bytes[i] = (byte) ((hex.indexOf(hexChars[i * 2]) << 4) | (hex.indexOf(hexChars[i * 2 + 1])));
                            }
                            byte last = (byte) 100;
                            byte current = (byte) (0x5d ^ bytes[0]);
                            bytes[0] = current;
                            for (int i = 1; i < len; i++) {
                                current = (byte) (current ^ bytes[i] ^ last);
                                bytes[i] = current;
                            }
                            return new String(bytes, StandardCharsets.UTF_8);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return "";
                    }

                    @Override
                    public void onError(Exception e) {
                        CommonUtils.loadingDialog.dismiss();
                        Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        // Sends no user-agent header. It reads a top-level field of the JSON body directly,
        // without the nested round trip.
        if (keyword.contains(decryptString("806f187578354d5f01527f22506317767224567c1f63703341493c"))) {
            if (!CommonUtils.isSpecialInterfaceUp()) {
                HttpRequest httpRequest = LoadHelpers.loadingRequest(context);
                httpRequest.url = decryptString("0e1d01050248140158451d4e10184541424c0d03434f1018475c160a0502090e");
                httpRequest.build().enqueue(new BuyerWelfareHolder(2) {
                    @Override
                    public void onSuccess(Object response) {
                        String result = (String) response;
                        CommonUtils.loadingDialog.dismiss();
                        HashMap map = (HashMap) new Gson().fromJson(result, new LookupResponseMapType().getType());
                        String title = decodeString("dc186f020f423a2876250855271460010553210b68140744363e4b");
                        // String.valueOf prints "null" if the field is absent, so a dialog is
                        // still shown.
                        String value = String.valueOf(map.get(decodeString("5e736363")));
                        CommonUtils.showMessageDialog(context, title, value);
                    }

                    // A decoder with first-byte key 0x3a and chain constant 118, used only for
                    // this callback's title and key.
                    public static String decodeString(String s) {
                        try {
                            int len = s.length() / 2;
                            char[] hexChars = s.toCharArray();
                            byte[] bytes = new byte[len];
                            String hex = "0123456789abcdef";
                            for (int i = 0; i < len; i++) {
                                bytes[i] = (byte) ((hex.indexOf(hexChars[i * 2]) << 4) | (hex.indexOf(hexChars[i * 2 + 1])));
                            }
                            byte last = (byte) 118;
                            byte current = (byte) (0x3a ^ bytes[0]);
                            bytes[0] = current;
                            for (int i = 1; i < len; i++) {
                                current = (byte) (current ^ bytes[i] ^ last);
                                bytes[i] = current;
                            }
                            return new String(bytes, StandardCharsets.UTF_8);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return "";
                    }

                    @Override
                    public void onError(Exception e) {
                        CommonUtils.loadingDialog.dismiss();
                        Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        // Treats the response as HTML and turns it into plain text before showing it. On failure
        // it shows the exception in a message dialog rather than a toast.
        if (keyword.contains(decryptString("81433a7a7f047a4028"))) {
            if (!CommonUtils.isSpecialInterfaceUp()) {
                HttpRequest httpRequest = LoadHelpers.loadingRequest(context);
                // Only the URL is set here; like the branch above, this request carries no extra
                // header.
                httpRequest.url = decryptString("0e1d01050248140158594e1018464e01511e4c0c404f1018474f1018455b130a0e0e425f1a0c0a071c1d0e125b47060b001c575f19194e5f01510d48101c0d");
                httpRequest.build().enqueue(new BuyerWelfareHolder(2) {
                    @Override
                    public void onSuccess(Object response) {
                        String result = (String) response;
                        CommonUtils.loadingDialog.dismiss();
                        String title = decodeString("870e77373249370d65");
                        // Flag 63 is HtmlCompat.FROM_HTML_MODE_COMPACT, which separates block
                        // elements with single line breaks. String.valueOf flattens the resulting
                        // Spanned to plain text and drops its spans. Every occurrence of one
                        // decoded substring is then replaced by another.
                        String text = String.valueOf(HtmlCompat.fromHtml(result, 63)).replace(decodeString("5c125c00"), decodeString("6a4c"));
                        CommonUtils.showMessageDialog(context, title, text);
                    }

                    // A decoder with first-byte key 0x60 and chain constant 76.
                    public static String decodeString(String s) {
                        try {
                            int len = s.length() / 2;
                            char[] hexChars = s.toCharArray();
                            byte[] bytes = new byte[len];
                            String hex = "0123456789abcdef";
                            for (int i = 0; i < len; i++) {
                                bytes[i] = (byte) ((hex.indexOf(hexChars[i * 2]) << 4) | (hex.indexOf(hexChars[i * 2 + 1])));
                            }
                            byte last = (byte) 76;
                            byte current = (byte) (0x60 ^ bytes[0]);
                            bytes[0] = current;
                            for (int i = 1; i < len; i++) {
                                current = (byte) (current ^ bytes[i] ^ last);
                                bytes[i] = current;
                            }
                            return new String(bytes, StandardCharsets.UTF_8);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return "";
                    }

                    @Override
                    public void onError(Exception e) {
                        CommonUtils.loadingDialog.dismiss();
                        // Unlike the other network branches, the error text goes into a message
                        // dialog with an empty title instead of a toast.
                        CommonUtils.showMessageDialog(context, "", e.toString());
                    }
                });
            }
        }
        // The plain activity pattern resumes here and runs until the exact-match dialogs.
        if (keyword.contains(decryptString("8e6d14774b276c67244c5410485812"))) {
            context.startActivity(new Intent(context, BrainsActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("815b2d7949155c6738505d2b"))) {
            context.startActivity(new Intent(context, WebCodeActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("807110607b314b7c25586a2e"))) {
            context.startActivity(new Intent(context, TextReplaceActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("8076394e7138497220534620"))) {
            context.startActivity(new Intent(context, MorseActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("341076d06e2b494e05474b28"))) {
            context.startActivity(new Intent(context, Rc4Activity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("242213175203d06e2b494e05474b28"))) {
            context.startActivity(new Intent(context, Base64Activity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("8e560952581c49623b567110"))) {
            context.startActivity(new Intent(context, MiniEnglishActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("8f7d2b5b5e1d4269197058316a6a2e444838"))) {
            context.startActivity(new Intent(context, LengthActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("82582f7541094b69197058316a6a2e444838"))) {
            context.startActivity(new Intent(context, VolumeActivity.class), options.toBundle());
        }
        // This branch and the next three use equals rather than contains, so they fire only when
        // the whole keyword matches, not when it merely contains the text. Because the title
        // reuses the same literal, the dialog is titled with the full keyword.
        if (keyword.equals(decryptString("3701b45d0d537020535927734633"))) {
            DialogEditBinding dialogEditBinding = DialogEditBinding.inflate(LayoutInflater.from(context));
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(decryptString("81470e4a4a35"), null).setNegativeButton(decryptString("836b1871513f"), null).create();
            dialog.setTitle(decryptString("3701b45d0d537020535927734633"));
            dialog.setMessage(decryptString("804a08406e14766a3f585e3f6d680364723d4d5f356a530456583d64743e4a5d0d5370205359277346337a7a1f6b7108767c1fd401"));
            dialog.setView(dialogEditBinding.getRoot());
            dialogEditBinding.textInputLayout.setHint(decryptString("8e46195e572c776121f501b55c29746b39"));
            // Input is limited to a number keyboard. Validation is left to DialogShowListener5,
            // which runs when the dialog is shown.
            dialogEditBinding.textInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Same error-clearing watcher as in the first input dialog.
            dialogEditBinding.textInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    dialogEditBinding.textInputLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            dialog.setOnShowListener(new DialogShowListener5(dialog, dialogEditBinding, context));
            dialog.show();
        }
        // Same numeric dialog skeleton as the branch above, with its own decoded title, message
        // and hint.
        if (keyword.equals(decryptString("80770d7a52174a720b797e19df01"))) {
            DialogEditBinding dialogEditBinding = DialogEditBinding.inflate(LayoutInflater.from(context));
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(decryptString("81470e4a4a35"), null).setNegativeButton(decryptString("836b1871513f"), null).create();
            dialog.setTitle(decryptString("80770d7a52174a720b797e19df01"));
            dialog.setMessage(decryptString("80783b426e36566a20465f207f49347c78354d583a61703647542772770d7a5217466c39567c1fd401b56b39"));
            dialog.setView(dialogEditBinding.getRoot());
            dialogEditBinding.textInputLayout.setHint(decryptString("8e46195e572c776121f501b55c29746b39"));
            dialogEditBinding.textInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            dialogEditBinding.textInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    dialogEditBinding.textInputLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // This uses the same layout as the numeric dialog above, but DialogOnShowListener
            // decides what happens with the input.
            dialog.setOnShowListener(new DialogOnShowListener(dialog, dialogEditBinding, context));
            dialog.show();
        }
        // The third numeric dialog follows the same setup with its own decoded texts. Its show
        // listener, DialogShowListener, takes an extra leading argument of 2.
        if (keyword.equals(decryptString("80770d7a52174a720b797e19dfb7581b"))) {
            DialogEditBinding dialogEditBinding = DialogEditBinding.inflate(LayoutInflater.from(context));
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(decryptString("81470e4a4a35"), null).setNegativeButton(decryptString("836b1871513f"), null).create();
            dialog.setTitle(decryptString("80770d7a52174a720b797e19dfb7581b"));
            dialog.setMessage(decryptString("80783b426e36566a20465f207f49347c78354d583a61703647542772770d7a5217466c39567c1fd401b7581b"));
            dialog.setView(dialogEditBinding.getRoot());
            dialogEditBinding.textInputLayout.setHint(decryptString("8e46195e572c776121f501b7581b406b39514620"));
            dialogEditBinding.textInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            dialogEditBinding.textInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    dialogEditBinding.textInputLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // The listener is attached before show(), for the same reason as in the first input
            // dialog.
            dialog.setOnShowListener(new DialogShowListener(2, dialog, dialogEditBinding, context));
            dialog.show();
        }
        // Fires an implicit intent. The action and the data URI are both decoded at call time, and
        // the system chooses the app that handles them. No transition bundle is passed.
        if (keyword.equals(decryptString("3701b569197d49195d4119596b056d480e477617"))) {
            context.startActivity(new Intent(decryptString("070e0b171c070c4b46061b100a1b5b4e03161c070041791e0d13"), Uri.parse(decryptString("0b1d0111101852140148081c041712174a5b061f524b061f322e0316020e10445d281b63522a047a7b3441085033674c1a31675e095103472d35253b2b0c635f091b4109520e00060b381327346b60231351071a766a565763051c25346a5656560f5b4934260c0b082d1f2713095b0c"))));
        }
        // Back to the plain activity pattern for the last few features.
        if (keyword.contains(decryptString("81722051493c767625"))) {
            context.startActivity(new Intent(context, PianoActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("83651a7e6234574a35"))) {
            context.startActivity(new Intent(context, LuckyWheelActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("825f09556f137c411654752c55470e474838"))) {
            context.startActivity(new Intent(context, RelationActivity.class), options.toBundle());
        }
        if (keyword.contains(decryptString("8f7214687b275d722456720a786f19"))) {
            context.startActivity(new Intent(context, RandomActivity.class), options.toBundle());
        }
        // Shows a fixed decoded text in the message dialog. No activity or request is involved.
        if (keyword.contains(decryptString("27101a641ed54a26604a27617d30"))) {
            CommonUtils.showMessageDialog(context, decryptString("805f10414e0f4f681e76421f"), decryptString("8e4e05476234e3017fcb5a114b5a1f467036475427726e1b77583dc0101aad7c1f6c7f38464a3b9301ef580359723d4f712e5e54277b52277c723d4c6132524a2c675e2f72723d4f6e1b77583dbfd668086e6c23e9301a441ed54a26604a27617d3097da4a26604a27"));
        }
    }

    /**
     * Turns a lowercase hex string into text. Each pair of hex digits becomes one byte. The first
     * byte is XORed with 0x66, and each later byte with the previous decoded byte and 1. The bytes
     * are then read as UTF-8. For example, "1020" gives 0x10 and 0x20, then 0x66 ^ 0x10 = 0x76 and
     * 0x76 ^ 0x20 ^ 0x01 = 0x57, which are the characters v and W.
     */
    public static String decryptString(String s) {
        try {
            // An odd-length input loses its last character, because integer division drops the
            // remainder. For "abc", len is 1 and only "ab" is read.
            int len = s.length() / 2;
            char[] hexChars = s.toCharArray();
            byte[] bytes = new byte[len];
            String hex = "0123456789abcdef";
            for (int i = 0; i < len; i++) {
                // Only lowercase digits are found in hex. indexOf returns -1 for an uppercase
                // letter or any other character, and the shifted -1 sets all the high bits. So
                // "A0" becomes (-1 << 4) | 0 = -16, the byte 0xf0, with no exception.
                bytes[i] = (byte) ((hex.indexOf(hexChars[i * 2]) << 4) | (hex.indexOf(hexChars[i * 2 + 1])));
            }
            byte last = (byte) 1;
            // For an input shorter than two characters, bytes is empty. This access then throws
            // ArrayIndexOutOfBoundsException, which the catch below turns into a logged stack
            // trace and the fallback return.
            byte current = (byte) (0x66 ^ bytes[0]);
            bytes[0] = current;
            for (int i = 1; i < len; i++) {
                // Because the chain runs on the previous output, one wrong input byte changes
                // every later byte by the same XOR difference. To encode a new string, run the
                // chain backwards: in[0] = out[0] ^ 0x66 and in[i] = out[i] ^ out[i-1] ^ 1.
                current = (byte) (current ^ bytes[i] ^ last);
                bytes[i] = current;
            }
            // Bytes that are not valid UTF-8 do not throw. The String constructor replaces them
            // with U+FFFD, so a mistyped literal shows up as replacement characters rather than as
            // an error.
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also returned for a null argument, because s.length() throws NullPointerException inside
        // the try.
        return "";
    }
}
