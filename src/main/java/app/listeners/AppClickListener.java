/*
 * Dispatches a view click to a per-screen action selected by the integer kind fixed at
 * construction, casting owner to the screen or wrapper object that action needs. Most kinds call a
 * static handler on an activity. Kind 1 queues downloads and shows a Snackbar, and kinds 16 and 20
 * open DownloadActivity.
 */
package app.listeners;

import com.ralverel.xygjx.R;
import android.content.Intent;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.ralverel.xygjx.MainActivity;
import com.ralverel.xygjx.activity.AtlasParseActivity;
import com.ralverel.xygjx.activity.AtlasParseActivity$4;
import com.ralverel.xygjx.activity.AvatarActivity;
import com.ralverel.xygjx.activity.Base64Activity;
import com.ralverel.xygjx.activity.CameraWallActivity;
import com.ralverel.xygjx.activity.DiskSearchActivity;
import com.ralverel.xygjx.activity.DownloadActivity;
import com.ralverel.xygjx.activity.GameSearchActivity;
import com.ralverel.xygjx.activity.IconSearchActivity;
import com.ralverel.xygjx.activity.MiniEnglishActivity;
import com.ralverel.xygjx.activity.MovieSearchActivity;
import com.ralverel.xygjx.activity.PictureClarityActivity;
import com.ralverel.xygjx.activity.PictureCompressActivity;
import com.ralverel.xygjx.activity.PictureNineActivity;
import com.ralverel.xygjx.activity.PictureTextActivity;
import com.ralverel.xygjx.activity.PlayerActivity;
import com.ralverel.xygjx.activity.Rc4Activity;
import com.ralverel.xygjx.activity.SgameImageActivity$1;
import com.ralverel.xygjx.activity.ShortVideoTestActivity;
import com.ralverel.xygjx.activity.TimeActivity;
import com.ralverel.xygjx.activity.VideoParseActivity;
import com.ralverel.xygjx.activity.WallpaperTwoActivity$5;
import com.ralverel.xygjx.activity.WordBoardActivity;
import com.ralverel.xygjx.hide.wowoshequ.WwsqActivity;

import app.util.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class AppClickListener implements View.OnClickListener {

	/**
	 * Chooses the branch in onClick; values outside 0 to 21 all go to WwsqActivity.
	 */
	public final int kind;
	/**
	 * Its runtime type must match the kind, or the cast in onClick throws ClassCastException.
	 */
	public final Object owner;

	@Override
	public void onClick(View v) {
		switch (kind) {
			case 0:
				MainActivity.showToastOnClick((MainActivity) owner, v);
				break;
			case 1:
				// Kind 1: owner is an AtlasParseActivity$4 whose activity field holds the list of
				// result maps to download.
				var a = (AtlasParseActivity$4)owner;
				var s = a.activity;
				// getListmap is called again on each pass, so the loop follows the list's current
				// size.
				for (int i = 0; i < AtlasParseActivity.getListmap(s).size(); i++) {
					// The map value under the key returned by decryptString serves as both the
					// download URL and the extended field. The file path joins the external
					// storage path, the app name, a timestamp formatted with a decryptString
					// pattern and the loop index i, so items queued in one pass differ by index:
					// for i = 2, the character 2 follows the formatted time directly.
					Aria.download(s.context)
						.load(String.valueOf(((HashMap) AtlasParseActivity.getListmap(s).get(i)).get(AtlasParseActivity$4.decryptString("060e00"))))
						.ignoreCheckPermissions()
						.ignoreFilePathOccupy()
						.setExtendField(String.valueOf(((HashMap) AtlasParseActivity.getListmap(s).get(i)).get(AtlasParseActivity$4.decryptString("060e00"))))
						.setFilePath(FileUtils.getExternalStoragePath() + AtlasParseActivity$4.decryptString("40") + s.getString(R.string.app_name) + AtlasParseActivity$4.decryptString("40c0742f536404a26c2e060c0842") + new SimpleDateFormat(AtlasParseActivity$4.decryptString("270a6f4a0a4a540a")).format(new Date()) + i + AtlasParseActivity$4.decryptString("41541403"))
						.create();
				}
				// After queuing, a Snackbar with duration 0 (Snackbar.LENGTH_LONG) is anchored to
				// the fab, and its action passes the same wrapper to ToolClickListener kind 2.
				Snackbar.make(s.binding.getRoot(), AtlasParseActivity$4.decryptString("8a580f5e5b065465204f67325e5639695f0a526715754303"), 0)
					.setAnchorView(s.binding.fab)
					.setAction(AtlasParseActivity$4.decryptString("8a660e625134"), new ToolClickListener(2, a))
					.show();
				break;
			case 2:
				AvatarActivity.onBackClick((AvatarActivity) owner, v);
				break;
			case 3:
				Base64Activity.encode((Base64Activity) owner, v);
				break;
			case 4:
				CameraWallActivity.onActionClick((CameraWallActivity) owner, v);
				break;
			case 5:
				DiskSearchActivity.onSearchClick((DiskSearchActivity) owner, v);
				break;
			case 6:
				GameSearchActivity.onNavigateBack((GameSearchActivity) owner, v);
				break;
			case 7:
				IconSearchActivity.handleBackClick((IconSearchActivity) owner, v);
				break;
			case 8:
				MiniEnglishActivity.navigateBack((MiniEnglishActivity) owner, v);
				break;
			case 9:
				MovieSearchActivity.onBackClick((MovieSearchActivity) owner, v);
				break;
			case 10:
				PictureClarityActivity.onActionClick((PictureClarityActivity) owner, v);
				break;
			case 11:
				PictureCompressActivity.onActionClick((PictureCompressActivity) owner, v);
				break;
			case 12:
				PictureNineActivity.onActionClick((PictureNineActivity) owner, v);
				break;
			case 13:
				PictureTextActivity.onActionClick((PictureTextActivity) owner, v);
				break;
			case 14:
				PlayerActivity.onProportionClick((PlayerActivity) owner, v);
				break;
			case 15:
				Rc4Activity.onDecryptClick((Rc4Activity) owner, v);
				break;
			case 16:
				var b = (SgameImageActivity$1)owner;
				// Kinds 16 and 20 go through the wrapper's activity field and start
				// DownloadActivity from its context.
				b.activity.startActivity(new Intent(b.activity.context, DownloadActivity.class));
				break;
			case 17:
				ShortVideoTestActivity.openDownloadList((ShortVideoTestActivity) owner, v);
				break;
			case 18:
				TimeActivity.toggleLayout((TimeActivity) owner, v);
				break;
			case 19:
				VideoParseActivity.onNavigationClick((VideoParseActivity) owner, v);
				break;
			case 20:
				var c = (WallpaperTwoActivity$5)owner;
				c.activity.startActivity(new Intent(c.activity.context, DownloadActivity.class));
				break;
			case 21:
				WordBoardActivity.onNavigationClicked((WordBoardActivity) owner, v);
				break;
			default:
				WwsqActivity.onBackClick((WwsqActivity) owner, v);
		}
	}

	/**
	 * Both values are final, so a listener's target never changes after construction.
	 */
	public AppClickListener(int kind, Object owner) {
		this.kind = kind;
		this.owner = owner;
	}
}
