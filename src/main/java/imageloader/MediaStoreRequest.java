package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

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
            // an unreadable uri fails the request
            Bitmap loaded = decode(target.getContext(), uri, null);
            // Success and failure alike reach the target on the main thread.
            helper.mainThread.post(() -> {
                if (loaded != null) {
                    target.onBitmapLoaded(loaded);
                } else {
                    target.onBitmapFailed();
                }
            });
        });
    }

    /** The picture at uri, decoded with options (null for none), or null when it cannot be read. */
    public static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) {
        // The resolver opens both content and file uris; the stream is closed on every path.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            Log.w("MediaStoreRequest", "could not read " + uri, e);
            return null;
        }
    }

    /** Receives the loaded picture on the main thread. */
    public interface Target {
        Context getContext();

        void onBitmapLoaded(Bitmap bitmap);

        void onBitmapFailed();
    }
}
