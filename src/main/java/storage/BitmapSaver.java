package storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the drawing in the app's cache, as images/tmp.png, between one start and the next.
 */
public class BitmapSaver {
    public final Context context;

    public BitmapSaver(Context context) {
        this.context = context;
    }

    public File savedFile() {
        return new File(new File(context.getCacheDir(), "images"), "tmp.png");
    }

    /** Writes the drawing; before the canvas is set up there is none to write. */
    public void saveToInternalStorage(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        File file = savedFile();
        // The images folder may not exist yet; mkdirs does nothing when it does.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.w("BitmapSaver", "could not keep the drawing", e);
        }
    }

    /** The kept drawing, or null when there is none. */
    public Bitmap loadFromInternalStorage() {
        // Also null when the file exists but does not decode.
        return BitmapFactory.decodeFile(savedFile().getAbsolutePath());
    }
}
