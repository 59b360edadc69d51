/*
 * Loads a starting picture into the drawing view from the first source that works. It tries an
 * image shared to the activity with ACTION_SEND, then a path or uri under the "ImageUri" extra,
 * then the file images/tmp.png in the cache directory. Each failure is swallowed and moves on to
 * the next source, and if none yields a bitmap the canvas is left as it is. SetupCanvasRunnable
 * posts it half a second after adding the view, and it calls the view directly, so it runs on that
 * handler's thread.
 */
package app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.provider.MediaStore;

import storage.BitmapSaver;

import com.welberel.magicslate.MainActivity;

import imageloader.MediaStoreHelper;
import imageloader.MediaStoreRequest;

import java.io.File;
import java.io.IOException;

public final class LoadIncomingImageRunnable implements Runnable {
    public final MainActivity activity;

    public LoadIncomingImageRunnable(MainActivity main) {
        this.activity = main;
    }

    @Override
    public final void run() {
        boolean loadedImg = false;
        Bitmap segment;

        MainActivity main = activity;
        Intent intent = main.getIntent();

        String action = intent.getAction();
        String type = intent.getType();

        // Only a send intent whose mime type starts with image/ is read here; other actions go
        // straight to the extras.
        if (Intent.ACTION_SEND.equals(action) && type != null && type.startsWith("image/")) {
            Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (imageUri != null) {
                try {
                    // An unreadable uri throws IOException, which is ignored, so the extra and
                    // cache sources are still tried.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(main.getContentResolver(), imageUri);
                    if (bitmap != null) {
                        main.drawingView.loadBitmap(bitmap);
                        loadedImg = true;
                    }
                } catch (IOException e) {
                }
            }
        }

        if (!loadedImg) {
            // The catch below also covers a missing "ImageUri" string: parsing or comparing a null
            // path throws, and the cache file is then tried.
            try {
                BaseBundle extra = main.getIntent().getExtras();
                if (extra != null) {
                    String path = extra.getString("ImageUri");
                    // On Q and later the load is asynchronous, so loadedImg is set before the
                    // image arrives; IncomingImageCallback falls back if loading fails.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        MediaStoreRequest msr = new MediaStoreRequest(MediaStoreHelper.get(), Uri.parse(path));
                        msr.into(new IncomingImageCallback(main));
                        loadedImg = true;
                    } else if (!path.equals("")) {
                        segment = BitmapFactory.decodeFile(new File(path).getAbsolutePath());
                        Bitmap convertedBmp = null;
                        if (segment != null) {
                            // Copying with the mutable flag gives an ARGB_8888 bitmap that the
                            // drawing view can paint over.
                            convertedBmp = segment.copy(Bitmap.Config.ARGB_8888, true);
                        }
                        if (convertedBmp != null) {
                            main.drawingView.loadBitmap(convertedBmp);
                            loadedImg = true;
                        }
                    }
                }
            } catch (Exception e) { }

            if(!loadedImg) {
                BitmapSaver bitmapSaver = activity.bitmapSaver;
                Context context = bitmapSaver.context;
                // The cache fallback looks for tmp.png under images in the cache directory; a
                // missing file decodes to null and nothing is loaded.
                File savePath = new File(context.getCacheDir(), "images");
                Bitmap img = null;
                File newfileFromCameraApp = new File(savePath, "tmp.png");
                Bitmap segmentCamera = BitmapFactory.decodeFile(newfileFromCameraApp.getAbsolutePath());
                Bitmap convertedCameraBmp = null;
                if (segmentCamera != null) {
                    convertedCameraBmp = segmentCamera.copy(Bitmap.Config.ARGB_8888, true);
                }
                if (convertedCameraBmp != null) {
                    img = convertedCameraBmp;
                }
                if (img != null) {
                    activity.drawingView.loadBitmap(img);
                }
            }
        }
    }
}
