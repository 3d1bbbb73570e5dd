/*
 * Holds the platform's system Resources, fetched once at class initialization.
 */
package app.util;

import android.content.res.Resources;

public final class SystemResources {
    public static final Resources system;

    static {
        system = Resources.getSystem();
    }
}
