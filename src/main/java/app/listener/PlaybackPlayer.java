/*
 * Declares a player that a caller configures, prepares, starts, seeks, stops and releases, and
 * whose state, position, current track, media item and playback parameters can be read. It extends
 * PlayerCommand.Target, and its nested EventListener reports the end of playback and the first
 * rendered frame.
 */
package app.listener;

import androidx.annotation.Nullable;

import errors.StreamException;
import app.callbacks.SessionIdHolder;
import media.TrackStream;
import util.TrackInfo;

public interface PlaybackPlayer extends PlayerCommand.Target {
    
    String getName();
    
    int getState();
    
    boolean isReady();
    
    void reset();
    
    void start();
    
    void stop();
    
    void seekTo(long userGestureMs) throws PlayerException;
    
    long getPosition();
    
    void prepare();
    
    boolean isPlaying();
    
    boolean isLoading();
    
    /**
     * Does nothing by default, so implementations without volume control need not override it; the
     * declared PlayerException still lets overrides fail.
     */
    default void setVolume(float left, float right) throws PlayerException {   
    }
    
    @Nullable TrackInfo getTrackInfo();
    
    int getRepeatMode();
    
    void setLoopRange(long startMs, long endMs);
    
    @Nullable TrackStream getMediaItem();
    
    void release();
    
    void setMediaItems(TrackFormat[] mediaItems, TrackStream selectedItem, long positionMs, long durationMs);
    
    void setStreamType(int streamType, SessionIdHolder sessionIdHolder);
    
    void open() throws StreamException;
    
    boolean isPaused();
    
    void configure(PlaybackConfig playbackParamMap, TrackFormat[] mediaItems, TrackStream mediaItem, long positionMs, boolean userGestureMs, boolean playWhenReady, long startMs, long endMs) throws PlayerException;
    
    PlaybackParams getPlaybackParams();
    
    interface EventListener {
        
        void onPlaybackEnded();
        
        void onRenderedFirstFrame();
    }
}
