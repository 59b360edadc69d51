/*
 * Writes the drawing view's bitmap as a full-quality PNG, named NG plus a timestamp, into a
 * MagicSlate folder under Pictures. It then shows a toast on the UI thread, but only if the save
 * succeeded. On Android Q and later the image goes through MediaStore as a pending entry that is
 * published only after the write. Earlier versions write the file directly and ask the media
 * scanner to index it. The bitmap read and the file IO happen on whatever thread runs this.
 */
package app.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import storage.BitmapSaver;

import com.welberel.magicslate.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class SavePictureRunnable implements Runnable {
    public final MainActivity activity;

    public SavePictureRunnable(MainActivity main) {
        this.activity = main;
    }

    @Override
    public final void run() {
        MainActivity main = activity;
        BitmapSaver bitmapSaver = main.bitmapSaver;
        Bitmap bitmap = main.drawingView.getBitmap();
        // The time uses HH (24-hour), so e.g. 13:05:09 gives "NG20240101-130509.png".
        String fileName = "NG" + new SimpleDateFormat("yyyyMMdd-HHmmss'.png'", Locale.ENGLISH).format(new Date());
        // Set only once the picture is written; a failed save shows no saved toast.
        boolean saved = false;

        // From Q, public storage is reached through the MediaStore images collection rather than
        // file paths, and the folder is given as a relative path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = bitmapSaver.context.getContentResolver();
            Uri imageCollection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "MagicSlate");
            // IS_PENDING 1 keeps the new entry hidden from other apps until it is set back to 0
            // below.
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
            // insert can return null; the write below then fails and no entry is updated.
            Uri imageUri = resolver.insert(imageCollection, contentValues);

            try {
                ParcelFileDescriptor pfd;
                // The write descriptor is opened and closed once before streaming; any failure
                // here is only printed, and the stream write still runs.
                pfd = resolver.openFileDescriptor(imageUri, "w", null);
                if (pfd != null) pfd.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Any exception in this block, including one from a null uri or stream, leaves saved
            // false, so the entry is deleted instead of published.
            try (OutputStream outputStream = resolver.openOutputStream(imageUri)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                Objects.requireNonNull(outputStream);
                outputStream.flush();
                saved = true;
            } catch (Exception e) {
            }
            if (saved) {
                contentValues.clear();
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
                // The values are cleared first, so the update changes only the pending flag.
                resolver.update(imageUri, contentValues, null, null);
            } else if (imageUri != null) {
                // A picture that could not be written is not published.
                resolver.delete(imageUri, null, null);
            }
        } else {
            Context context = bitmapSaver.context;
            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MagicSlate");
            // Nothing is written if the folder neither exists nor can be created.
            if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {

                try {
                    File savedFile = new File(mediaStorageDir, fileName);
                    // The try block closes the stream before saved is set, so a failure while
                    // closing also counts as an unsaved picture.
                    try (OutputStream outputStream = new FileOutputStream(savedFile)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        outputStream.flush();
                    }
                    saved = true;
                    MediaScannerConnection.scanFile(context, new String[0], new String[]{"image/png"}, null);
                    // The broadcast asks the media scanner to add the saved file so that it shows
                    // up in galleries.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(savedFile)));
                } catch (Exception e) {
                }
            }
        }
        // The toast must be posted to the UI thread and shows only when the save succeeded.
        if (saved) {
            activity.runOnUiThread(new ShowSavedToastRunnable(activity));
        }
    }
}
