/*
 * Collects permission names, then request() answers at once when all of them are already granted.
 * Otherwise it adds a RequestFragment without a view to the activity. That fragment launches the
 * system prompt in onCreate, splits the answer into granted and denied lists for the ViewBinder,
 * and then removes itself.
 */
package permission;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Map;

/** Asks for runtime permissions from a screen and tells the ViewBinder what the user decided. */
public class PermissionRequest {

    private final Context context;
    /**
     * Kept in the order added, without duplicates.
     */
    private final ArrayList<String> permissions = new ArrayList<>();

    public PermissionRequest(Context context) {
        this.context = context;
    }

    public PermissionRequest permission(String permission) {
        // Adding the same name twice keeps one entry, so the prompt never asks for it twice.
        if (!permissions.contains(permission)) permissions.add(permission);
        return this;
    }

    public void request(ViewBinder callback) {
        if (ActionWrapper.isGranted(context, permissions)) {
            // A copy is passed, so the callback cannot change this request's list.
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // The fragment holds the same list object, so its callback report covers exactly what was
        // asked.
        fragment.permissions = permissions;
        // The context must be a FragmentActivity, or the cast on the next line throws
        // ClassCastException.
        fragment.callback = callback;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    /** A fragment without a view that asks the system and reports back, then leaves. */
    public static class RequestFragment extends Fragment {
        ArrayList<String> permissions;
        ViewBinder callback;
        /**
         * Registered during field initialisation, before the fragment is created, as
         * registerForActivityResult requires.
         */
        private final ActivityResultLauncher<String[]> launcher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // These fields are not saved, so a fragment the framework recreates has no permissions
            // and only removes itself without reporting.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                launcher.launch(permissions.toArray(new String[0]));
            }
        }

        private void onResult(Map<String, Boolean> result) {
            ArrayList<String> granted = new ArrayList<>();
            ArrayList<String> denied = new ArrayList<>();
            boolean never = false;
            // Walks the asked list, not the result map, so every asked permission ends up in
            // exactly one of the two lists.
            for (String permission : permissions) {
                if (Boolean.TRUE.equals(result.get(permission))) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    // When the rationale is false right after a denial, the permission is one the
                    // system will not ask about again. One such denied permission is enough to set
                    // never.
                    never |= !shouldShowRequestPermissionRationale(permission);
                }
            }
            // A partial answer fires both callbacks. For example, asking for A and B with only A
            // allowed gives onGranted([A], false) and then onDenied([B], never).
            if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) callback.onDenied(denied, never);
            // The fragment removes itself once the answer has been delivered.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
