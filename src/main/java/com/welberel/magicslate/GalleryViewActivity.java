/*
 * Lists the saved drawings in a three-column grid and answers the two buttons. onCreate fills
 * images through loadImages before building the GalleryAdapter on that list, so the adapter starts
 * with every drawing found. Both buttons share onClick. It picks a confirm-delete or a
 * rate-the-app dialog by view id and passes the answers to the dialog listeners.
 */
package com.welberel.magicslate;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.CancelDialogListener;
import app.activity.DeleteDialogListener;
import app.activity.DismissDialogListener;
import app.activity.RateAppListener;

import gallery.GalleryAdapter;
import gallery.GalleryImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import storage.BitmapSaver;

/**
 * The saved drawings, newest first: open one, select and delete some, or rate the app.
 */
public class GalleryViewActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Filled once in onCreate and handed to the adapter as this same list.
     */
    public final ArrayList<GalleryImage> images = new ArrayList<>();
    public BitmapSaver bitmapSaver;
    public GalleryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        bitmapSaver = new BitmapSaver(getApplicationContext());
        loadImages();
        adapter = new GalleryAdapter(this, images);
        RecyclerView list = findViewById(R.id.gallery_list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(adapter);
        findViewById(R.id.delete_button).setOnClickListener(this);
        findViewById(R.id.rate_button).setOnClickListener(this);
    }

    /** The drawings saved in Pictures/MagicSlate: media store rows from Android 10, files before. */
    public void loadImages() {
        // From Android 10 (Q) on, drawings are found by their RELATIVE_PATH column in the media
        // store. Older versions list the folder's files directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
            // The LIKE pattern matches any relative path beginning with Pictures/MagicSlate,
            // subfolders included. _ID DESC puts higher ids first.
            try (Cursor cursor = getContentResolver().query(collection, new String[]{MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.RELATIVE_PATH + " LIKE ?",
                    new String[]{Environment.DIRECTORY_PICTURES + File.separator + "MagicSlate%"},
                    MediaStore.Images.Media._ID + " DESC")) {
                // query may return null, and then the list stays empty. try-with-resources closes
                // the cursor either way.
                while (cursor != null && cursor.moveToNext()) {
                    // Column 0 is _ID, the only column asked for. It is turned into a content uri
                    // for the item.
                    images.add(new GalleryImage(ContentUris.withAppendedId(collection, cursor.getLong(0))));
                }
            }
        } else {
            // listFiles gives null when the folder is missing or unreadable, which leaves the
            // gallery empty.
            File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MagicSlate").listFiles();
            if (files != null) {
                // Reverse name order, so b.png comes before a.png.
                Arrays.sort(files, (a, b) -> b.getName().compareTo(a.getName()));
                for (File file : files) {
                    images.add(new GalleryImage(file.getAbsolutePath()));
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Any other view is taken as the rate button, the only other one given this listener in
        // onCreate.
        if (view.getId() == R.id.delete_button) {
            builder.setTitle(R.string.delete_drawings).setMessage(R.string.delete_drawings_msg)
                    .setPositiveButton(R.string.yes, new DeleteDialogListener(this))
                    .setNegativeButton(R.string.no, new DismissDialogListener());
        } else {
            builder.setTitle(R.string.rate_app).setMessage(R.string.rate_app_msg)
                    .setPositiveButton(R.string.rate, new RateAppListener(this))
                    .setNegativeButton(R.string.not_now, new CancelDialogListener());
        }
        builder.create().show();
    }
}
