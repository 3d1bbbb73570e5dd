/*
 * Forwards a source refresh by posting message 22 to the handler of the owner's refresh listener,
 * which must be a ShowDialogListener.
 */
package app.listener;

import source.MediaSource;

public final class PlaybackStateListener implements MediaSource.Caller {
    public final SourceList owner;
    public PlaybackStateListener(SourceList pre) {
        owner = pre;
    }

    @Override
    public final void onSourceRefreshed(SourceInfo sourceInfo) {
        ((ShowDialogListener) owner.refreshListener).handler.sendEmptyMessage(22);
    }
}
