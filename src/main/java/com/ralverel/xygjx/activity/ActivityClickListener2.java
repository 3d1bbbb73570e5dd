/*
 * Routes a click to one of seventeen handlers, chosen by the classId given at construction, so one
 * listener class can serve many screens. Each branch casts target to the type its handler expects
 * and passes it with the clicked view to a static method. Ids 0 to 15 each select one branch, and
 * every other id falls to the default.
 */
package com.ralverel.xygjx.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralverel.xygjx.hide.xiangjiao.XjListActivity;

public final class ActivityClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. It must agree with the runtime type of target, or that
     * branch's cast throws ClassCastException.
     */
    public final int classId;
    /**
     * Object that each branch casts and hands to its handler. For id 4 it must be a
     * StringArrayCallback whose owner chain reaches an ExpressActivity.
     */
    public final Object target;

    public ActivityClickListener2(int i, Object obj) {
        this.classId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                AbbreviationActivity.onNavigationClick((AbbreviationActivity) this.target, view);
                return;
            case 1:
                Base64Activity.copyResult((Base64Activity) this.target, view);
                return;
            case 2:
                CameraWallActivity.onCameraWallClick((CameraWallActivity) this.target, view);
                return;
            case 3:
                DownloadActivity.onNavigateBackClick((DownloadActivity) this.target, view);
                return;
            case 4:
                StringArrayCallback expressHolder = (StringArrayCallback) this.target;
                // Builds a shared-element scene transition from the clicked view using the
                // ExpressActivity's context, which must be an Activity for the cast to succeed.
                // The transition name is the result of ExpressHolder.stringDecrypt on a fixed
                // constant.
                ActivityOptions makeSceneTransitionAnimation = ActivityOptions.makeSceneTransitionAnimation((Activity) expressHolder.owner.this$0.context, view, ExpressHolder.stringDecrypt("6423362a383f38382324"));
                ExpressActivity expressActivity = expressHolder.owner.this$0;
                Context context = expressActivity.context;
                // Starts DownloadActivity with the transition bundle, so the new screen animates
                // out of the clicked view.
                expressActivity.startActivity(new Intent(context, DownloadActivity.class), makeSceneTransitionAnimation.toBundle());
                return;
            case 5:
                LanzouActivity.onLanzouClick((LanzouActivity) this.target, view);
                return;
            case 6:
                MiniEnglishActivity.clearInput((MiniEnglishActivity) this.target, view);
                return;
            case 7:
                PictureColorActivity.onNavigationClick((PictureColorActivity) this.target, view);
                return;
            case 8:
                PlayerActivity.onBackClick((PlayerActivity) this.target, view);
                return;
            case 9:
                QqBindActivity.onBackClick((QqBindActivity) this.target, view);
                return;
            case 10:
                Rc4Activity.onEncryptClick((Rc4Activity) this.target, view);
                return;
            case 11:
                SearchPictureActivity.onSearchPictureClick((SearchPictureActivity) this.target, view);
                return;
            case 12:
                SgameInfoActivity.onNavigationClick((SgameInfoActivity) this.target, view);
                return;
            case 13:
                ShortVideoActivity.onSearchClick((ShortVideoActivity) this.target, view);
                return;
            case 14:
                TimeActivity.enlargeText((TimeActivity) this.target, view);
                return;
            case 15:
                VideoParseActivity.openProportionDrawer((VideoParseActivity) this.target, view);
                return;
            // Any id outside 0 to 15, including negative ones, lands here and expects an
            // XjListActivity target.
            default:
                XjListActivity.onBackClicked((XjListActivity) this.target, view);
                return;
        }
    }
}
