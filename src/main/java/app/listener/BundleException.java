/*
 * Rebuilds an exception sent across a process boundary from a Bundle, or makes one directly from
 * its parts. Keys "0" to "4" hold the error code, time, message, cause class name and cause
 * message. When the code or time is absent, defaults of 1000 and the current elapsed realtime fill
 * in.
 */
package app.listener;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;

public class BundleException extends Exception {
    public final int errorCode;
    public final long timeMillis;

    public BundleException(Bundle bundle) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // The message is read from key "2" and the cause from keys "3" and "4", before the fields
        // can be assigned.
        super(bundle.getString(toKey(2)), causeFrom(bundle.getString(toKey(3)), bundle.getString(toKey(4))));
        this.errorCode = bundle.getInt(toKey(0), 1000);
        // The elapsedRealtime default is measured since boot, so it is comparable only with times
        // from the same clock.
        this.timeMillis = bundle.getLong(toKey(1), SystemClock.elapsedRealtime());
    }

    public BundleException(@Nullable String message, @Nullable Throwable cause, int errorCode, long timeMillis) {
        super(message, cause);
        this.errorCode = errorCode;
        this.timeMillis = timeMillis;
    }

    // Rebuilds the cause from its class name and message; falls back to a RemoteException.
    private static Throwable causeFrom(@Nullable String className, @Nullable String message) {
        Throwable cause = null;
        if (! TextUtils.isEmpty(className)) {
            try {
                Class<Throwable> throwableClass = Throwable.class;
                // Initializing the class runs its static initializers. The class is looked up in
                // this class's loader.
                Class clazz = Class.forName(className, true, BundleException.class.getClassLoader());
                if (throwableClass.isAssignableFrom(clazz)) {
                    // This needs a public single-String constructor. Otherwise the exception is
                    // caught below and a RemoteException is returned.
                    cause = (Throwable) clazz.getConstructor(String.class)
                            .newInstance(message);
                }

            } catch (Throwable e) {
                return new RemoteException(message);
            }
            if (cause == null) {
                cause = new RemoteException(message);
            }
        }
        return cause;
    }

    // Bundle keys are the field index written in base 36.
    public static String toKey(int i) {
        // For example, toKey(10) returns "a".
        return  Integer.toString(i, 36);    }
}
