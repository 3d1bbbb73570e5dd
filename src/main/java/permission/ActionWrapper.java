/*
 * Checks whether every permission in a list is currently granted.
 */
package permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.List;

public final class ActionWrapper {

    /** Whether every one of the permissions is granted. */
    public static boolean isGranted(Context context, List<String> permissions) {
        // An empty list has nothing to check, so the method returns true. The first permission
        // found not granted ends the check with false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
