/*
 * Starts MainActivity under Robolectric with a fake media provider and external storage. It then
 * drives the buttons, dialogs and canvas and checks the drawing view, the stored settings,
 * provider rows, toasts and started intents. start builds the activity and runs one second of
 * looper time. answer and colours reach the latest dialog. waitFor alternates real sleeps with
 * looper time for work that posts back from another thread. GalleryViewActivityTest reuses these
 * helpers, and LaunchApp calls device for the same set-up. The static controller holds the
 * activity from the latest start call.
 */
package com.welberel.magicslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static drawing.DrawingViewTest.drag;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import adclient.SettingsProvider;

import app.activity.SavePictureRunnable;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import media.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import utils.AppSettings;

/** Jobs E1-E12 and C1: the main screen as Robolectric starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Opens the preferences file named settings, so tests can seed values before start and read
     * back what the activity stored.
     */
    final AppSettings settings = new AppSettings(RuntimeEnvironment.getApplication());

    /** Robolectric fakes this framework decode with a blank bitmap; the device decodes the picture. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealGetBitmap {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            // directlyOn calls the framework's own getBitmap with the same resolver and uri, so
            // the incoming-picture test sees the stored pixels.
            return Shadow.directlyOn(MediaStore.Images.Media.class, "getBitmap",
                    ClassParameter.from(ContentResolver.class, resolver), ClassParameter.from(Uri.class, uri));
        }
    }

    /** The device's media store and shared storage. */
    @Before
    public void device() {
        // Runs before every test and again from LaunchApp: it registers the media provider under
        // the media authority and adds a storage directory.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ShadowEnvironment.addExternalDir("storage");
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task due by then, including
        // delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main thread until the condition holds, for background work that posts back. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 500 rounds of a 10 ms sleep plus 10 ms of looper time. That is about 5 s of
        // real time and 5 s of looper time before giving up.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        // Checking once more makes a condition that never held fail with an assertion.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Every start call replaces it, so a pause acts on the activity started most recently.
     */
    static ActivityController<MainActivity> controller;

    static MainActivity start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // One second of looper time lets work posted during start-up run before a test inspects
        // the activity.
        idle(1000);
        return controller.get();
    }

    static MainActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    static AlertDialog dialog() {
        // Returns the latest dialog Robolectric saw shown. Callers rely on it being an
        // AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void answer(int which) {
        // Clicks BUTTON_POSITIVE or BUTTON_NEGATIVE, then gives the click 10 ms of looper time.
        dialog().getButton(which).performClick();
        idle(10);
    }

    static AdapterView<?> colours() {
        // The palette grid is the first child of the dialog's custom panel. performItemClick on it
        // picks a colour by position.
        return (AdapterView<?>) ((ViewGroup) dialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    }

    static Uri pictureFile(int color) throws Exception {
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        // The file is named by the colour int, so each colour gets its own file. Color.BLUE is
        // -16776961, which gives picture-16776961.png.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picture" + color + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static int center(MainActivity main) {
        Bitmap b = main.drawingView.drawingBitmap;
        // Reads the pixel at half the width and half the height of the drawing bitmap.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void startShowsTheCanvasToolbarsColoursBrushAndBannerFromTheSettings() throws Exception {
        // Values are stored before start so the activity reads them when it is created. Here false
        // for hide_show_toolbars goes with a visible top toolbar.
        settings.putInt("current_brush", 22);
        settings.putInt("drawing_brush_color", Color.BLUE);
        settings.putInt("drawing_background_color", Color.GREEN);
        settings.putBoolean("hide_show_toolbars", false);
        MainActivity main = start();
        View container = main.findViewById(R.id.container_slate);
        assertEquals(main.drawingView, ((ViewGroup) container).getChildAt(0));
        assertEquals(container.getWidth(), main.drawingView.drawingBitmap.getWidth());
        assertEquals(22, main.drawingView.getBrushSettings().currentBrush);
        assertEquals(Color.BLUE, main.drawingView.getBrushSettings().color);
        assertEquals(Color.GREEN, main.drawingView.drawingBackground);
        assertEquals(View.VISIBLE, main.topToolbar.getVisibility());
        // random_brush_color is not stored in this test, so this is the activity's default.
        assertTrue(main.drawingView.randomBrushColor);

        // C1: consent request, request configuration and banner, through the ads stand-ins
        assertNotNull(((AdView) main.findViewById(R.id.bannerAdView)).request);
        assertEquals(1, SettingsProvider.get().requestConfig.childDirectedTag);
        // The consent request may log after start returns, so the test waits for this exact
        // message under the Ads tag.
        waitFor(() -> ShadowLog.getLogsForTag("Ads").stream()
                .anyMatch(log -> log.msg.equals("consent requested, under age of consent: true")));
    }

    @Test
    public void newDrawingClearsTheCanvasUndoably() {
        MainActivity main = start();
        // drag gets 20, 100, 200, 100, and pixel (100, 100) is where the checks look.
        drag(main.drawingView, 20, 100, 200, 100);
        main.findViewById(R.id.new_drawing_button).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        // 0 is fully transparent, so confirming the new drawing cleared the stroke.
        assertEquals(0, main.drawingView.drawingBitmap.getPixel(100, 100));
        assertFalse(dialog().isShowing());
        main.findViewById(R.id.undo_button).performClick();
        // Undo brings the stroke back. Only alpha is compared, since random colour is on and the
        // stroke's colour can vary.
        assertEquals(Color.alpha(main.drawingView.drawingBitmap.getPixel(100, 100)), 255);
    }

    @Test
    public void saveWritesAPngToThePicturesFolderThenToasts() throws Exception {
        MainActivity main = start();
        // Nothing is drawn, so the saved file's pixel (5, 5) must show the yellow background.
        main.drawingView.setDrawingBackground(Color.YELLOW);
        main.findViewById(R.id.save_drawing_button).performClick();
        // The save finishes off the test thread and posts a toast, and the save_picture text is
        // the success signal.
        waitFor(() -> main.getString(R.string.save_picture).equals(ShadowToast.getTextOfLatestToast()));
        Uri images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        // In the first row, relative_path has no trailing slash and is_pending is 0, so the entry
        // is no longer pending.
        try (Cursor row = main.getContentResolver().query(images, new String[]{"_id", "relative_path", "is_pending"}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("Pictures/MagicSlate", row.getString(1));
            assertEquals(0, row.getInt(2));
            Bitmap saved = BitmapFactory.decodeStream(main.getContentResolver().openInputStream(Uri.withAppendedPath(images, row.getString(0))));
            assertEquals(Color.YELLOW, saved.getPixel(5, 5));
        }
    }

    /** A device whose shared storage is not there: the media store makes no entry. */
    public static class NoVolume extends MediaStoreProvider {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }
    }

    @Test
    public void aSaveThatCannotWriteLeavesNoPictureAndNoSavedToast() {
        MainActivity main = start();
        // Removes the files-dir entry named media, then runs the save directly on the test thread.
        new File(main.getFilesDir(), "media").delete();
        new SavePictureRunnable(main).run();
        // Without a working store the save must show no toast and leave zero rows.
        assertNull(ShadowToast.getTextOfLatestToast());
        try (Cursor rows = main.getContentResolver().query(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), null, null, null, null)) {
            assertEquals(0, rows.getCount());
        }
        // Swaps in NoVolume, whose insert returns null, and the save must again show no toast.
        Robolectric.setupContentProvider(NoVolume.class, "media");
        new SavePictureRunnable(main).run();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void brushPickerSelectsBrushesAndSizeThenCloses() {
        MainActivity main = start();
        main.findViewById(R.id.brush_button).performClick();
        idle(100);
        // The picker is a DialogFragment added under the tag fragment_brush_view.
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_brush_view");
        View view = picker.getView();
        view.findViewById(R.id.circle_brush_button).performClick();
        // 24 is circle_brush_button's position in BrushButtonIds.ids. It must become both the
        // current brush and the stored current_brush.
        assertEquals(24, main.drawingView.getBrushSettings().currentBrush);
        assertEquals(24, settings.getInt("current_brush"));
        ((SeekBar) view.findViewById(R.id.size_seek_bar)).setProgress(50);
        // Progress 50 is stored as the float brush_size, and the current brush's width then reads
        // 21.
        assertEquals(50f, settings.preferences.getFloat("brush_size", 0), 0f);
        assertEquals(21, main.drawingView.getBrushSettings().current().width);
        // The picker's BrushView preview must point at the same drawing view.
        assertEquals(main.drawingView, ((com.welberel.magicslate.drawing.BrushView) view.findViewById(R.id.brush_view)).drawingView);
        view.findViewById(R.id.close_btn).performClick();
        idle(100);
        // After 100 ms of looper time the close button has removed the fragment.
        assertFalse(picker.isAdded());
    }

    @Test
    public void colourDialogsSetAndKeepTheColoursAndRandomColourToggles() {
        MainActivity main = start();
        int[] palette = main.getResources().getIntArray(R.array.palette);
        main.findViewById(R.id.background_color_button).performClick();
        // This picks position 5 with id 5, so the background must become palette[5].
        colours().performItemClick(null, 5, 5);
        assertEquals(palette[5], main.drawingView.drawingBackground);
        assertEquals(palette[5], settings.getInt("drawing_background_color"));

        main.findViewById(R.id.brush_color_button).performClick();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        // Cancelling stores nothing, so the key still reads 0, which AppSettings.getInt returns
        // for a key never stored.
        assertEquals(0, settings.getInt("drawing_brush_color"));
        main.findViewById(R.id.brush_color_button).performClick();
        colours().performItemClick(null, 9, 9);
        assertEquals(palette[9], main.drawingView.getBrushSettings().color);
        assertEquals(palette[9], settings.getInt("drawing_brush_color"));

        // Random colour starts on, so one tap turns it off. The getBoolean default of true makes a
        // missing key fail the check.
        main.findViewById(R.id.random_brush_color_button).performClick();
        assertFalse(main.drawingView.randomBrushColor);
        assertFalse(settings.preferences.getBoolean("random_brush_color", true));
    }

    @Test
    public void undoRedoToastAtTheEndsAndZoomButtonsZoom() {
        MainActivity main = start();
        main.findViewById(R.id.undo_button).performClick();
        // A fresh canvas has nothing to undo, so undo toasts no_more_undo.
        assertEquals(main.getString(R.string.no_more_undo), ShadowToast.getTextOfLatestToast());
        // With random colour off, the stroke uses the brush colour, which redo is expected to
        // restore as black.
        main.drawingView.setRandomBrushColor(false);
        drag(main.drawingView, 20, 100, 200, 100);
        main.findViewById(R.id.undo_button).performClick();
        assertEquals(0, main.drawingView.drawingBitmap.getPixel(100, 100));
        main.findViewById(R.id.redo_button).performClick();
        assertEquals(Color.BLACK, main.drawingView.drawingBitmap.getPixel(100, 100));
        // One redo restores the one undone stroke and, with nothing left to redo, toasts
        // no_more_redo.
        assertEquals(main.getString(R.string.no_more_redo), ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.zoom_in_button).performClick();
        // zoom_in toggles zoom mode: on here, and off again at the end of the test.
        assertTrue(main.drawingView.zoomMode);
        main.drawingView.setScaleFactor(3);
        main.drawingView.setDrawingTranslationX(-50);
        main.findViewById(R.id.zoom_out_button).performClick();
        idle(1000);
        // After zoom out and 1000 ms of looper time, scale 3 and translation -50 are back at 1 and
        // 0.
        assertEquals(1f, main.drawingView.scaleFactor, 0.001f);
        assertEquals(0f, main.drawingView.drawingTranslationX, 0.001f);
        main.findViewById(R.id.zoom_in_button).performClick();
        assertFalse(main.drawingView.zoomMode);
    }

    @Test
    public void editImagePicksAPictureAndLoadsIt() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.edit_image_button).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // receiveResult returns the magenta file uri as if the user had picked it. The centre is
        // checked at once, with no waitFor.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pictureFile(Color.MAGENTA)));
        assertEquals(Color.MAGENTA, center(main));
    }

    @Test
    public void shareSendsTheDrawingThroughTheFileProvider() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.share_drawing_button).performClick();
        // The share intent starts only after other work, so the test waits until one is queued.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The started intent carries the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is a FileProvider content uri for share-image.png, and its bytes must decode
        // as a bitmap.
        assertEquals("content://com.welberel.magicslate.fileprovider/images/share-image.png", uri.toString());
        assertEquals("image/png", send.getType());
        assertNotNull(BitmapFactory.decodeStream(main.getContentResolver().openInputStream(uri)));
    }

    @Test
    public void toolbarsHideAndShowAndAreRemembered() {
        MainActivity main = start();
        // No hide_show_toolbars value is stored in this test, so the toolbars start hidden.
        assertEquals(View.GONE, main.topToolbar.getVisibility());
        main.homeButton.performClick();
        assertEquals(View.VISIBLE, main.bottomToolbar.getVisibility());
        // One tap shows the toolbars and stores false. A second tap hides them and stores true,
        // which is checked after 500 ms of looper time. The opposite getBoolean defaults make a
        // missing key fail.
        assertFalse(settings.preferences.getBoolean("hide_show_toolbars", true));
        main.homeButton.performClick();
        idle(500);
        assertEquals(View.GONE, main.topToolbar.getVisibility());
        assertTrue(settings.preferences.getBoolean("hide_show_toolbars", false));
    }

    @Test
    public void backTwiceLeavesOnceIsForgottenAfterThreeSeconds() {
        MainActivity main = start();
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_back), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 3100 ms is past the three-second window, so the next press counts as a first press
        // again. Only the press straight after it finishes the activity.
        idle(3100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    @Config(shadows = RealGetBitmap.class)
    public void incomingPicturesLoadAndTheDrawingSurvivesAPause() throws Exception {
        Intent shared = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, pictureFile(Color.BLUE)).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The shared PNG arrives as ACTION_SEND with EXTRA_STREAM, and this test runs with
        // RealGetBitmap in place.
        MainActivity main = start(shared);
        assertEquals(Color.BLUE, center(main));

        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/MagicSlate");
        Uri stored = main.getContentResolver().insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), row);
        try (OutputStream out = main.getContentResolver().openOutputStream(stored)) {
            BitmapFactory.decodeFile(pictureFile(Color.CYAN).getPath()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A second picture, stored through the provider, is opened by its content uri string under
        // ImageUri. It loads after start, hence waitFor.
        MainActivity opened = start(new Intent(main, MainActivity.class).putExtra("ImageUri", stored.toString()));
        waitFor(() -> center(opened) == Color.CYAN);

        // the pause keeps the drawing, and it comes back when the "ImageUri" does not load
        controller.pause();
        // controller belongs to opened, the latest start, so the pause is opened's. The new
        // ImageUri names an id this test never inserts, yet the centre must come back cyan.
        MainActivity back = start(new Intent(main, MainActivity.class).putExtra("ImageUri", "content://media/external/images/media/999"));
        waitFor(() -> center(back) == Color.CYAN);
    }
}
