/*
 * Saves the given bitmap as a PNG in the cache's images folder and turns that file into a content
 * uri through the app's FileProvider. It then posts a ShareImageRunnable with that uri to the UI
 * thread. Every share overwrites the same share-image.png file.
 */
package app.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.welberel.magicslate.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ShareBitmapRunnable implements Runnable {
    public final MainActivity activity;
    public final Bitmap bitmap;

    public ShareBitmapRunnable(MainActivity main, Bitmap bitmap) {
        this.activity = main;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        Bitmap bitmap1 = this.bitmap;
        MainActivity activity1 = this.activity;

        Context context = activity1.bitmapSaver.context;
        FileOutputStream fileOutputStream;
        try {
            File directory = new File(context.getCacheDir(), "images");
            // mkdirs result is ignored; a failed open or write shares nothing.
            directory.mkdirs();
            // An open or write failure returns before any uri is made, so no share sheet appears.
            fileOutputStream = new FileOutputStream(directory + "/share-image.png");
            bitmap1.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (IOException e) {
            return;
        }

        File newFile = new File(new File(context.getCacheDir(), "images"), "share-image.png");
        // The authority and the cache images folder must match the provider declared for the app,
        // otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, "com.welberel.magicslate.fileprovider", newFile);
        activity1.runOnUiThread( new ShareImageRunnable(activity1, uri));
    }
}
