/*
 * Declares callbacks through which a playback host learns of preparation, start, progress, seeks,
 * track changes and completion, and reports duration, seekability and error state.
 */
package app.listener;

import data.ErrorInfo;
import selection.FormatSupport;

public interface PlaybackListener {
    
    void onPrepared();
    
    long getDuration();
    
    void onCompletion();
    
    void onStarted();
    
    boolean onProgress(long positionMs, float speed, boolean playWhenReady, long serialNo);
    
    void onTracksChanged(PlaybackPlayer[] playbackPlayer, FormatSupport[] rendererFormatSupports);
    
    boolean onSeek(long positionMs, float speed);
    
    boolean isSeekable();
    
    ErrorInfo getErrorInfo();
}
