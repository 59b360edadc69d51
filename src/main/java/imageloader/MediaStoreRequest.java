package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * Loads a picture from a content or file uri in the background and hands it to a target.
 */
public final class MediaStoreRequest {
    public final MediaStoreHelper helper;
    public final Uri uri;

    public MediaStoreRequest(MediaStoreHelper helper, Uri uri) {
        this.helper = helper;
        this.uri = uri;
    }

    public void into(Target target) {
        helper.executor.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = target.getContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // an unreadable uri fails the request
            }
            Bitmap loaded = bitmap;
            helper.mainThread.post(() -> {
                if (loaded != null) {
                    target.onBitmapLoaded(loaded);
                } else {
                    target.onBitmapFailed();
                }
            });
        });
    }

    /** Receives the loaded picture on the main thread. */
    public interface Target {
        Context getContext();

        void onBitmapLoaded(Bitmap bitmap);

        void onBitmapFailed();
    }
}
