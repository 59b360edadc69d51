package app.activity;

import android.content.Context;
import android.graphics.Bitmap;

import com.welberel.magicslate.MainActivity;

import imageloader.MediaStoreRequest;

/**
 * Puts the picture opened by uri into the canvas, or the kept drawing when it does not load.
 */
public final class IncomingImageCallback implements MediaStoreRequest.Target {
    public final MainActivity activity;

    public IncomingImageCallback(MainActivity main) {
        this.activity = main;
    }

    @Override
    public Context getContext() {
        // The activity is the context the loader works in.
        return activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        activity.drawingView.loadBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed() {
        // Falls back to the drawing kept in internal storage; when there is none either, the
        // canvas is left untouched.
        Bitmap saved = activity.bitmapSaver.loadFromInternalStorage();
        if (saved != null) {
            activity.drawingView.loadBitmap(saved);
        }
    }
}
