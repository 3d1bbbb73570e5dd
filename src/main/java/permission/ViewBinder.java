package permission;

import java.util.ArrayList;

/** The answer to a PermissionRequest: what was granted (all: every asked one), and what was denied (never: not to be asked again). */
public interface ViewBinder {

    void onGranted(ArrayList permissions, boolean all);

    default void onDenied(ArrayList permissions, boolean never) {
    }
}
