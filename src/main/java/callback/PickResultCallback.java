/*
 * Activity-result callback that routes by kind: kind 10 hands the returned Uri to
 * PictureUrlActivity.onFilePicked, and other kinds drop it.
 */
package callback;

/** Merged activity-result lambdas: a picked file. */
public final class PickResultCallback implements androidx.activity.result.ActivityResultCallback<android.net.Uri> {
    public final int kind;
    public final Object target;

    public PickResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(android.net.Uri uri) {
        switch (kind) {
            case 10:
                // Target must be a PictureUrlActivity, or the cast throws ClassCastException.
                com.ralverel.xygjx.activity.PictureUrlActivity.onFilePicked((com.ralverel.xygjx.activity.PictureUrlActivity) target, uri);
                return;
            default:
        }
    }
}
