/*
 * Deletes the gallery images marked selected and keeps the rest. On Android Q and later each
 * selected image is removed through the content resolver by its uri, and before Q it is removed as
 * a file by its path. Unselected images are collected into a new list, which then refills the
 * activity's images list before the adapter is told to redraw.
 */
package app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;

import gallery.GalleryImage;

import storage.BitmapSaver;

import com.welberel.magicslate.GalleryViewActivity;

import java.io.File;
import java.util.ArrayList;

public final class DeleteDialogListener implements DialogInterface.OnClickListener {
    public final GalleryViewActivity activity;
    public DeleteDialogListener(GalleryViewActivity gva) {
        this.activity = gva;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList images = activity.images;
        ArrayList imageItems = new ArrayList();
        for (int i = 0; i < images.size(); i++) {
            // Selected images leave the list whatever the delete outcome, including a null path or
            // a missing file; for example, five images with two selected leave three.
            if (((GalleryImage) images.get(i)).selected) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    activity.getApplicationContext().getContentResolver().delete(((GalleryImage) images.get(i)).uri, null, null);
                } else {
                    BitmapSaver bitmapSaver = activity.bitmapSaver;
                    String file = ((GalleryImage) images.get(i)).path;
                    if (file != null) {
                        File pic = new File(file);
                        if (pic.exists()) {
                            pic.delete();

                            String[] paths = new String[0];
                            String[] mimeTypes = {"image/png"};
                            MediaScannerConnection.scanFile(bitmapSaver.context, paths, mimeTypes, null);
                            bitmapSaver.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(pic)));
                        }
                    }
                }
            } else {
                imageItems.add((GalleryImage) images.get(i));
            }
        }

        // The same list object is emptied and refilled, so every holder of activity.images sees
        // only the kept images when the adapter is notified.
        images.clear();
        images.addAll(imageItems);
        activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
