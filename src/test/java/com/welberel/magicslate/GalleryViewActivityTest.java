/*
 * Exercises GalleryViewActivity against a Robolectric media provider. Before each test the
 * provider gets four single-colour PNG rows, inserted in the order red, black, green, blue. Black
 * goes to DCIM/Camera/ and the others to Pictures/MagicSlate/. The tests expect the gallery to
 * list only the three drawings, newest first, and to open a tapped one in MainActivity. They also
 * expect deletion only after confirming, and the rate button to lead to the play_store_url page.
 * The start, idle, answer, waitFor and center helpers come from MainActivityTest.
 */
package com.welberel.magicslate;

import static com.welberel.magicslate.MainActivityTest.answer;
import static com.welberel.magicslate.MainActivityTest.center;
import static com.welberel.magicslate.MainActivityTest.idle;
import static com.welberel.magicslate.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.OutputStream;
import java.util.Arrays;

import media.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs F1-F4: the gallery of saved drawings. */
@RunWith(RobolectricTestRunner.class)
public class GalleryViewActivityTest {
    /**
     * This is the external images collection that save inserts into and the delete test counts.
     */
    static final Uri IMAGES = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
    Uri red, green, blue;

    /**
     * Inserts a row that carries only the folder, then writes a 40x40 PNG of one colour through
     * the returned uri. Tests compare that uri with the gallery's entries.
     */
    static Uri save(String folder, int color) throws Exception {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(IMAGES, row);
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return uri;
    }

    @Before
    public void drawings() throws Exception {
        // The provider is registered before any insert, so every save below lands in it under the
        // media authority.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        red = save("Pictures/MagicSlate/", Color.RED);
        save("DCIM/Camera/", Color.BLACK);
        green = save("Pictures/MagicSlate/", Color.GREEN);
        blue = save("Pictures/MagicSlate/", Color.BLUE);
    }

    static GalleryViewActivity start() {
        // setup() takes the activity through resume. The next 100 ms of looper time lets its
        // posted work finish before the list is read.
        GalleryViewActivity gallery = Robolectric.buildActivity(GalleryViewActivity.class).setup().get();
        idle(100);
        return gallery;
    }

    static View item(GalleryViewActivity gallery, int position) {
        // The tests only ask for positions 0 to 2 of the three listed drawings.
        return ((RecyclerView) gallery.findViewById(R.id.gallery_list)).findViewHolderForAdapterPosition(position).itemView;
    }

    static Uri[] listed(GalleryViewActivity gallery) {
        // Returns the uris in the activity's list order, for direct comparison with the ones save
        // returned.
        return gallery.images.stream().map(image -> image.uri).toArray(Uri[]::new);
    }

    @Test
    public void listsTheSavedDrawingsNewestFirst() {
        GalleryViewActivity gallery = start();
        // The drawings were inserted red, green, blue, so newest first reverses that order and
        // leaves out the camera row.
        assertEquals(Arrays.asList(blue, green, red), Arrays.asList(listed(gallery)));
        // Position 2 is red, the oldest, and its view must hold an image.
        assertNotNull(((ImageView) item(gallery, 2)).getDrawable());
    }

    @Test
    public void tapOpensTheDrawingInTheMainScreen() throws Exception {
        GalleryViewActivity gallery = start();
        // Position 1 is green in the newest-first order.
        item(gallery, 1).performClick();
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The uri travels as a string extra named ImageUri. waitFor allows MainActivity's load of
        // it to finish after start returns.
        assertEquals(green.toString(), open.getStringExtra("ImageUri"));
        MainActivity main = MainActivityTest.start(open);
        waitFor(() -> center(main) == Color.GREEN);
    }

    @Test
    public void selectedDrawingsAreDeletedOnlyAfterConfirming() {
        GalleryViewActivity gallery = start();
        item(gallery, 0).performLongClick();
        // The long press on blue starts selection. The tap on red then selects it instead of
        // opening it, so no activity is started.
        item(gallery, 2).performClick();
        assertNull(shadowOf(gallery).getNextStartedActivity());

        gallery.findViewById(R.id.delete_button).performClick();
        answer(AlertDialog.BUTTON_NEGATIVE);
        // Declining the dialog leaves all three drawings listed.
        assertEquals(3, gallery.images.size());

        gallery.findViewById(R.id.delete_button).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        // Confirming removes blue and red. Of the four inserted rows, green and the camera picture
        // remain, so the provider count is 2.
        assertEquals(Arrays.asList(green), Arrays.asList(listed(gallery)));
        try (Cursor rows = gallery.getContentResolver().query(IMAGES, new String[]{"_id"}, null, null, null)) {
            assertEquals(2, rows.getCount());
        }
        // A fresh gallery reads the provider again, which shows the rows are gone and not just
        // hidden.
        assertEquals(Arrays.asList(green), Arrays.asList(listed(start())));
    }

    @Test
    public void rateOpensTheStorePage() {
        GalleryViewActivity gallery = start();
        gallery.findViewById(R.id.rate_button).performClick();
        // The rate button asks first. Only the positive answer starts an ACTION_VIEW intent whose
        // data is play_store_url.
        answer(AlertDialog.BUTTON_POSITIVE);
        Intent rate = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(gallery.getString(R.string.play_store_url), rate.getDataString());
    }
}
