package permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionUtils {

    public static ArrayList<String> asList(String[] permissions) {
        return new ArrayList<>(Arrays.asList(permissions));
    }

    /** The app's settings page, where permissions that may not be asked again are granted by hand. */
    public static Intent getSettingsIntent(Context context, List<String> permissions) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
    }
}
