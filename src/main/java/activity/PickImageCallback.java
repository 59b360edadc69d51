package activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.welberel.magicslate.MainActivity;

import java.io.IOException;
import java.io.InputStream;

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
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        try (InputStream in = activity.getContentResolver().openInputStream(result.getData().getData())) {
            Bitmap picture = BitmapFactory.decodeStream(in);
            if (picture != null) {
                activity.drawingView.loadBitmap(picture);
            }
        } catch (IOException e) {
            Log.w("PickImageCallback", "could not open the picture", e);
        }
    }
}
