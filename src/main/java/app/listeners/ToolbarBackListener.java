/*
 * Maps a view click, through the kind fixed at construction, to one of nineteen screen actions,
 * casting owner to the object that action needs. Most branches call a static handler on an
 * activity or fragment, such as a paste, copy, translate or search action, or back navigation.
 * Kinds 2, 3 and 16 open DownloadActivity instead.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.ralverel.xygjx.IconMakerActivity;
import com.ralverel.xygjx.activity.AppDetailsActivity;
import com.ralverel.xygjx.activity.AtlasParseActivity$4;
import com.ralverel.xygjx.activity.AvatarTwoActivity$3;
import com.ralverel.xygjx.activity.DebugActivity;
import com.ralverel.xygjx.activity.DownloadActivity;
import com.ralverel.xygjx.activity.DrawActivity;
import com.ralverel.xygjx.activity.ExpressActivity;
import com.ralverel.xygjx.activity.ExtractAudioActivity;
import com.ralverel.xygjx.activity.IptvActivity;
import com.ralverel.xygjx.activity.LanzouUrlActivity;
import com.ralverel.xygjx.activity.LivePlayerActivity;
import com.ralverel.xygjx.activity.MorseActivity;
import com.ralverel.xygjx.activity.PictureUrlActivity;
import com.ralverel.xygjx.activity.RubbishActivity;
import com.ralverel.xygjx.activity.RalverelActivity;
import com.ralverel.xygjx.activity.TranslationActivity;
import com.ralverel.xygjx.activity.WallpaperTwoActivity$3;
import com.ralverel.xygjx.fragment.HomeMusicFragment;
import com.ralverel.xygjx.hide.xiangjiao.XjSearchActivity;

public final class ToolbarBackListener implements View.OnClickListener {

	/**
	 * Values 0 to 17 have their own branches; any other value reaches
	 * XjSearchActivity.onSearchClick.
	 */
	public final int kind;
	/**
	 * Must be of the type that the kind's branch casts to, or onClick throws ClassCastException.
	 */
	public final Object owner;

	@Override
	public void onClick(View v) {
		switch (kind) {
			case 0:
				IconMakerActivity.onBackClick((IconMakerActivity) owner, v);
				break;
			case 1:
				AppDetailsActivity.onActionClick((AppDetailsActivity) owner, v);
				break;
			case 2:
				// Kinds 2, 3 and 16 receive a wrapper object and start DownloadActivity from the
				// context of the activity it holds, rather than calling a handler.
				var a = (AtlasParseActivity$4)owner;
				a.activity.startActivity(new Intent(a.activity.context, DownloadActivity.class));
				break;
			case 3:
				var b = (AvatarTwoActivity$3)owner;
				b.activity.startActivity(new Intent(b.activity.context, DownloadActivity.class));
				break;
			case 4:
				DebugActivity.openLink((DebugActivity) owner, v);
				break;
			case 5:
				DrawActivity.redoStroke((DrawActivity) owner, v);
				break;
			case 6:
				ExpressActivity.onPasteClick((ExpressActivity) owner, v);
				break;
			case 7:
				ExtractAudioActivity.onExtractClick((ExtractAudioActivity) owner, v);
				break;
			case 8:
				IptvActivity.goBack((IptvActivity) owner, v);
				break;
			case 9:
				LanzouUrlActivity.onCopyClicked((LanzouUrlActivity) owner, v);
				break;
			case 10:
				LivePlayerActivity.handleBackClick((LivePlayerActivity) owner, v);
				break;
			case 11:
				MorseActivity.bridgeButton2Click((MorseActivity) owner, v);
				break;
			case 12:
				PictureUrlActivity.onConvertClick((PictureUrlActivity) owner, v);
				break;
			case 13:
				RubbishActivity.onPasteClick((RubbishActivity) owner, v);
				break;
			case 14:
				RalverelActivity.handleBackClick((RalverelActivity) owner, v);
				break;
			case 15:
				TranslationActivity.onTranslateRequest((TranslationActivity) owner, v);
				break;
			case 16:
				var c = (WallpaperTwoActivity$3)owner;
				c.activity.startActivity(new Intent(c.activity.context, DownloadActivity.class));
				break;
			case 17:
				// Kind 17 is the only branch whose owner is a fragment rather than an activity or
				// wrapper.
				HomeMusicFragment.onMusicClick((HomeMusicFragment) owner, v);
				break;
			default:
				XjSearchActivity.onSearchClick((XjSearchActivity) owner, v);
		}
	}

	/**
	 * Kind and owner are final, so each listener instance stays bound to one action.
	 */
	public ToolbarBackListener(int kind, Object owner) {
		this.kind = kind;
		this.owner = owner;
	}
}
