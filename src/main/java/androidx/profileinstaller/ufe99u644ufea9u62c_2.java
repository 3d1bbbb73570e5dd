package androidx.profileinstaller;

import android.content.Context;
import android.os.Message;

import com.bumptech.glide.manager.ufeddu62cufeedu642_2;
import com.ralverel.xygjx.activity.AvatarMakeActivity;
import com.ralverel.xygjx.activity.ExtractAudioActivity;
import com.ralverel.xygjx.activity.ShortVideoActivity$2;
import com.ralverel.xygjx.activity.TextShareActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import messaging.ObjectArgCommand;

import support.ActivityShortcutClickListener;
import support.EventSink;

import sound.MediaPlayer2;

import listener.ArrayItemSource;
import listener.ItemSource;
import listener.ListTypeToken16;
import listener.ShowDialogListener;
import listener.Snapshot;

import audio.AppListRefreshCallback;

import token.MapTypeToken15;

import command.IntArgCommand;

import http.HttpRequest;

/**
 * Runnable that picks one action by kind. first and second are cast to the types that kind
 * expects, so a mismatched pair throws ClassCastException.
 */
public final class ufe99u644ufea9u62c_2 implements Runnable
{
    public final Object first;
    public final Object second;
    public final int kind;
    public ufe99u644ufea9u62c_2(int k, Object x, Object y) {
        kind = k;
        first = x;
        second = y;
    }
    @Override
    public final void run()
    {
        switch (kind) {
            case 0: {
                ProfileInstallerInitializer.ﻝبـق((ProfileInstallerInitializer) first, (Context) second);
                break;
            }
            case 1: {
                MediaPlayer2 mm = (MediaPlayer2) first;
                audio.MediaPlayer2 m = (audio.MediaPlayer2) second;
                int l = 0;
                int i1 = 0;
                // Message 1 is sent before any sound is loaded.
                mm.mH.sendEmptyMessage(1);
                // the first failing load stops all loading and is reported with message 3
                try {
                    ArrayList<AppListRefreshCallback[]> gl = m.singleGroups;
                    for (int i = 0; i < gl.size(); i++) {
                        AppListRefreshCallback[] jg = gl.get(i);
                        int il = jg.length;
                        for (int i2 = 0; i2 < il; i2++) {
                            AppListRefreshCallback believed = jg[i2];
                            int jl = mm.sp.load(mm.context, believed.resId, 1);
                            // l keeps counting across all single groups, so singleIds keys are
                            // flat positions. For example, groups of 2 and 3 sounds give keys 0 to
                            // 4.
                            mm.singleIds.put(l, jl);
                            // -1 means unset, so firstLoadId keeps the id of the very first loaded
                            // sample.
                            if (mm.firstLoadId == -1) {
                                mm.firstLoadId = jl;
                            }
                            l = l + 1;
                        }
                    }
                    ArrayList<AppListRefreshCallback[]> groups = m.groupedGroups;
                    for (int j = 0; j < groups.size(); j++) {
                        AppListRefreshCallback[] jk = groups.get(j);
                        int i4 = jk.length;
                        for (int i5 = 0; i5 < i4; i5++) {
                            AppListRefreshCallback believed = jk[i5];
                            int i3 = mm.sp.load(mm.context, believed.resId, 1);
                            // i1 restarts at zero for grouped sounds, so streamIds keys are
                            // numbered separately from singleIds.
                            mm.streamIds.put(i1, i3);
                            i1 += 1;
                            // maxLoadId tracks the largest id among grouped loads only.
                            if (i3 > mm.maxLoadId) {
                                mm.maxLoadId = i3;
                            }
                        }
                    }
                } catch (Exception e) {
                    mm.loading = false;
                    mm.mH.sendMessage(Message.obtain(mm.mH, 3, e));
                }
                break;
            }
            case 2: {
                ListTypeToken16 ls = (ListTypeToken16) first;
                ShowDialogListener.Update up = (ShowDialogListener.Update) second;
                // remainingCount drops by delta, and the rest of this case runs only when it
                // reaches exactly zero.
                int gp=ls.remainingCount-up.delta;
                ls.remainingCount = gp;
                if (up.hasResult) {
                    ls.resultCode = up.resultCode;
                    ls.pendingResult = true;
                }
                if (up.hasCallback) {
                    ls.callbackFlag =up.callbackValue;
                }
                if (gp== 0) {
                    ItemSource it =up.snapshot.source;
                    // Moving from a non-empty source to an empty one resets lastIndex and
                    // lastTime.
                    if (!ls.current.source.isEmpty() && it.isEmpty()) {
                        ls.lastIndex = -1;
                        ls.lastTime= 0L;
                    }
                    if (!it.isEmpty()) {
                        ArrayItemSource xl =(ArrayItemSource) it;
                        List<Object> hgf =Arrays.asList(xl.items);
                        // The new items must match the entries one for one, and entry i receives
                        // item i.
                        EventSink.check(hgf.size() == ls.entries.size());
                        for (int i2=0;i2 < hgf.size(); i2++) {
                            Object fxs =hgf.get(i2);
                            ListTypeToken16.Entry nh=(ListTypeToken16.Entry) ls.entries.get(i2);
                            ItemSource et =(ItemSource)fxs;
                            nh.source=et;
                        }
                    }
                    // This is Long.MIN_VALUE + 1, and it is passed on when no position is
                    // computed.
                    long xa =-9223372036854775807L;
                    boolean x1;
                    if (ls.pendingResult) {
                        // x1 becomes true when the snapshot's key or offset differs from the
                        // current one.
                        x1 = ( up.snapshot.key.equals(ls.current.key) && up.snapshot.offset==ls.current.position);
                        x1 = (x1 ==false) ;
                        if (x1) {
                            if (!it.isEmpty() && !up.snapshot.key.isEmpty()) {
                                Snapshot mk =up.snapshot;
                                IntArgCommand ki =mk.key;
                                long mg =mk.offset;
                                ItemSource.Info fa = ls.extras;
                                it.fill(ki.value,fa);
                                // For example, offset 100 with maxId 20 gives 120.
                                xa =mg+fa.maxId;
                            } else {
                                xa= up.snapshot.offset;
                            }
                        }
                    } else {
                        x1=false;
                    }
                    // pendingResult is cleared before dispatch, so a later update must set it
                    // again to report a result.
                    ls.pendingResult =false;
                    ls.dispatchResult(up.snapshot,1,ls.callbackFlag,false,x1,ls.resultCode,xa,-1);
                }
                break;
            }
            case 3: {
                MapTypeToken15.EventSink ss=(MapTypeToken15.EventSink)first;
                MapTypeToken15 tk =(MapTypeToken15)second;
                tk.updateResult(ss.key, ss.value);
                break;
            }
            case 4: {
                ObjectArgCommand.EventSink fz=(ObjectArgCommand.EventSink) first;
                String vm =(String)second;
                int kx=ActivityShortcutClickListener.requestCode;
                fz.sink.accept(vm);
                break;
            }
            case 5: {
                AvatarMakeActivity ac=(AvatarMakeActivity) first;
                String p =(String)second;
                AvatarMakeActivity.applyAvatarPath(ac, p);
                break;
            }
            case 6: {
                ExtractAudioActivity exa=(ExtractAudioActivity) first;
                String psa =(String)second;
                ExtractAudioActivity.showSnackbar(exa, psa);
                break;
            }
            default: {
                ShortVideoActivity$2 cc=(ShortVideoActivity$2) first;
                String cd =(String)second;
                HttpRequest d = new HttpRequest();
                String dv= ShortVideoActivity$2.decryptString("4e74686c");
                String dx=ShortVideoActivity$2.decryptString("7a");
                String da="";
                // Every occurrence of one string is removed from cd before the prefix is added.
                // The unmodified cd still goes to the callback.
                dx=cd.replace(dx,da);
                dx=dv + dx;
                d.url = ufeddu62cufeedu642_2.ﺝمحﺯ(dx);
                d.getCallback().enqueue(new TextShareActivity(cc,cd));
            }
        }
    }
}
