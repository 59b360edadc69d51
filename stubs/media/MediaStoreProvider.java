// Stand-in for the device's media store, the content provider of the "media" authority, which
// Robolectric does not have. It keeps image rows (id, name, type, folder, pending flag, file) in an
// in-memory SQLite table and their files in the app's files/media folder, and serves insert, open
// for write and read, query (by folder or any other selection), update and delete. The start and
// the tests register it as the device would provide it.
package media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

public class MediaStoreProvider extends ContentProvider {
    public SQLiteDatabase db;
    public File folder;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT,"
                + " mime_type TEXT, relative_path TEXT, is_pending INTEGER DEFAULT 0, _data TEXT)");
        folder = new File(getContext().getFilesDir(), "media");
        folder.mkdirs();
        return true;
    }

    static boolean hasId(Uri uri) {
        return uri.getLastPathSegment().matches("\\d+");
    }

    /** The selection, narrowed to the row the uri names when it ends in an id. */
    static String where(Uri uri, String selection) {
        return !hasId(uri) ? selection : selection == null ? "_id = ?" : "(" + selection + ") AND _id = ?";
    }

    /** The selection's arguments, and the uri's id when it ends in one. */
    static String[] args(Uri uri, String[] args) {
        if (!hasId(uri)) {
            return args;
        }
        String[] all = Arrays.copyOf(args == null ? new String[0] : args, args == null ? 1 : args.length + 1);
        all[all.length - 1] = uri.getLastPathSegment();
        return all;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Pending rows come back like any other here, unlike the device's media store, which
        // leaves them out of queries by default.
        return db.query("images", projection, where(uri, selection), args(uri, args), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert("images", null, values);
        ContentValues file = new ContentValues();
        file.put("_data", new File(folder, id + ".png").getAbsolutePath());
        db.update("images", file, "_id = ?", new String[]{String.valueOf(id)});
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("images", values, where(uri, selection), args(uri, args));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        try (Cursor files = query(uri, new String[]{"_data"}, selection, args, null)) {
            while (files.moveToNext()) {
                new File(files.getString(0)).delete();
            }
        }
        return db.delete("images", where(uri, selection), args(uri, args));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor row = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!row.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor row = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }
}
