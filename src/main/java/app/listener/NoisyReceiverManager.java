/*
 * Listens for the system broadcast that audio is about to become noisy and forwards it through a
 * given handler to a component listener's onNoisy. The inner receiver reads the manager's
 * isRegistered flag, so events still queued when unregister runs are dropped.
 */
package app.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public final class NoisyReceiverManager {

    /**
     * The receiver receiving {@link android.media.AudioManager#ACTION_AUDIO_BECOMING_NOISY} broadcasts.
     */
    public final class NoisyReceiver extends BroadcastReceiver implements Runnable {

        public final NoisyListener listener;
        public final Handler handler;

        public NoisyReceiver(Handler handler, Listeners.ComponentListener listener) {
            this.handler = handler;
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action posts; any other intent is ignored. Posting moves the work onto the
            // event handler's thread.
            if (android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                handler.post(this);
            }
        }

        @Override
        public void run() {
            // Checked again at run time because unregister may have run between posting and
            // running.
            if (isRegistered) {
                ((Listeners.ComponentListener) listener).this$0.onNoisy(-1, 3, false);
            }
        }

    }

    /**
     * A listener for audio becoming noisy events.
     */
    public interface NoisyListener {
    }


    public final Context appContext;
    public final NoisyReceiver receiver;

    public boolean isRegistered;

    public NoisyReceiverManager(Context context, Handler eventHandler, Listeners.ComponentListener listener) {
        // The application context is kept so the manager holds no reference to the caller's
        // context.
        appContext = context.getApplicationContext();
        receiver = new NoisyReceiver(eventHandler, listener);
    }

    /**
     * Unregister the receiver.
     */
    public void unregister() {
        // The guard avoids unregistering a receiver that is not registered, which Android rejects
        // with IllegalArgumentException.
        if (isRegistered) {
            appContext.unregisterReceiver(receiver);
            isRegistered = false;
        }
    }

}
