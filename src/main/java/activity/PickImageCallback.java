/*
 * Receives the result of an image-picking activity. It ignores a cancelled result or one without a
 * uri. Otherwise it decodes the uri through MediaStoreRequest and, if a bitmap comes back, loads
 * it into the canvas.
 */
package activity;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.welberel.magicslate.MainActivity;

import imageloader.MediaStoreRequest;

/**
 * Loads the picture the user picked into the canvas.
 */
public final class PickImageCallback implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public PickImageCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Each check guards the getData() chain used on the next lines.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        Bitmap picture = MediaStoreRequest.decode(activity, result.getData().getData(), null);
        if (picture != null) {
            activity.drawingView.loadBitmap(picture);
        }
    }
}
