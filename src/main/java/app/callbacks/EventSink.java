/*
 * Gathers in one interface the callbacks of a player controller, media sources, a transfer meter
 * and sessions. It adds commands for loading media items, reporting time and duration, routing
 * errors, choosing tracks, ranges and rates, and managing RenderStats handlers. An implementer
 * must meet all four inherited listener contracts as well as the methods declared here.
 */
package app.callbacks;

import android.os.Looper;

import androidx.annotation.Nullable;

import app.listener.MediaItem;
import app.listener.PlayerController;
import content.ContentInfo;
import meter.TransferMeter;
import render.RenderConfig;
import render.RenderStats;
import session.SessionEventListener;
import source.SourceEventListener;
import source.SourceNode;

public interface EventSink extends PlayerController.Listener, SourceEventListener, TransferMeter.EventListener,
        SessionEventListener {
    /**
     * Handler registration is paired, since removeHandler takes the same RenderStats type that
     * addHandler accepts.
     */
    void addHandler(RenderStats stats);

    void dispatchObject(long time, Object obj);

    void fail(Exception exception);

    void initialize(PlayerController controller, Looper looper);

    /**
     * Both load variants take the same MediaItem and RenderConfig pair, and each lets the config
     * be null.
     */
    void loadItem(MediaItem mediaItem, @Nullable RenderConfig renderConfig);

    void loadItemAsync(MediaItem mediaItem, @Nullable RenderConfig renderConfig);

    void notifyError(Exception exception);

    void onError(Exception exception);

    void prepare(ContentInfo info, @Nullable SourceNode.NodeId nodeId);

    void release();

    void removeHandler(RenderStats stats);

    void reportProgress(long time, long duration, String name);

    void reportStatus(long time, long duration, String name);

    void selectTrack(int i, long time);

    void setDataSource(String source);

    void setDisplay(RenderStats stats);

    void setHandler(RenderStats stats);

    void setPlayer(MediaPlayer2 player);

    void setPosition(long position);

    void setRange(int i, long start, long end);

    void setRate(int i, long time);

    void setUrl(String url);

    void stop();
}
