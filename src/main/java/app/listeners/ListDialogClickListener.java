/*
 * Handles a click on a list dialog. Kind 0 hands the item array and clicked index to the main
 * screen. Any other kind casts items to a HashMap and, for checked position 0 or 1, shows a
 * loading dialog. It then enqueues a query whose URL joins a decoded base, one entry of that map
 * and a decoded suffix.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.xygjx.MainActivity;
import com.ralverel.xygjx.activity.QueryCallback;
import com.ralverel.xygjx.activity.SgameQueryActivity$1;
import com.ralverel.xygjx.activity.SgameQueryCallback;

import java.util.HashMap;

import http.HttpRequest;
import app.util.CommonUtils;

public final class ListDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object activity;
    public final Object items;
    public ListDialogClickListener(int kind, Object activity, Object items) {
        this.kind = kind;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: MainActivity.onChoiceConfirmed((MainActivity)activity,(CharSequence[])items,dialog,which);break;
            default: SgameQueryActivity$1 queryActivity = (SgameQueryActivity$1)activity;
                HashMap<String, Object> testHashMap = (HashMap) items;
                // The checked position is read from the list itself rather than from the which
                // argument. The dialog must be an AlertDialog showing a choice list.
                int checkedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                // -1 means nothing is checked, and then no loading dialog is shown and no request
                // is sent. Positions above 1 also send nothing.
                if (checkedPosition != -1) {
                    // each choice sends its own request with its own callback
                    if (checkedPosition == 0) {
                        CommonUtils.showLoadingDialog(queryActivity.outer.context);
                        HttpRequest httpRequest = new HttpRequest();
                        // Example: if the map holds "abc" under the decoded key, the URL is the
                        // decoded base, then "abc", then this branch's suffix. A missing entry
                        // inserts the text "null".
                        httpRequest.url = SgameQueryActivity$1.decode("1b24383c3b712d3860383861652a29217f643f23797f352f2578642e31313e2f62662020776f352f256a") + testHashMap.get(SgameQueryActivity$1.decode("1035373430")) + SgameQueryActivity$1.decode("556a35312d607438");
                        httpRequest.build().enqueue(new QueryCallback(queryActivity));
                    }
                    if (checkedPosition == 1) {
                        CommonUtils.showLoadingDialog(queryActivity.outer.context);
                        HttpRequest httpRequest1 = new HttpRequest();
                        httpRequest1.url = SgameQueryActivity$1.decode("1b24383c3b712d3860383861652a29217f643f23797f352f2578642e31313e2f62662020776f352f256a") + testHashMap.get(SgameQueryActivity$1.decode("1035373430")) + SgameQueryActivity$1.decode("556a35312d607237");
                        httpRequest1.build().enqueue(new SgameQueryCallback(queryActivity));
                    }
                }
        }
    }
}
