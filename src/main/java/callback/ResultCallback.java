/*
 * Activity-result callback that routes by kind: kind 6 hands the returned Uri to
 * PictureSketchActivity.onImagePicked, and other kinds drop it.
 */
package callback;

/** Merged activity-result lambdas: a picked image. */
public final class ResultCallback implements androidx.activity.result.ActivityResultCallback<android.net.Uri> {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(android.net.Uri uri) {
        switch (kind) {
            case 6:
                // Target must be a PictureSketchActivity, or the cast throws ClassCastException.
                com.ralverel.xygjx.activity.PictureSketchActivity.onImagePicked((com.ralverel.xygjx.activity.PictureSketchActivity) target, uri);
                return;
            default:
        }
    }
}
