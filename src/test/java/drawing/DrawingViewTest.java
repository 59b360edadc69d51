/*
 * Robolectric tests that drive a DrawingView with built touch events and read back its
 * drawingBitmap pixels. They check strokes, output per brush, undo and redo, pinch zoom, picture
 * loading, export and the BrushView preview. Each test starts from a fresh 200x200 view made by
 * canvas and feeds it one-finger strokes through drag, which builds on touch. Results are read
 * with at for a single pixel or with marked for a count of non-transparent pixels. Whenever a test
 * changes currentBrush, it calls refresh before it draws again.
 */
package drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import brush.BrushSettings;

import com.welberel.magicslate.drawing.BrushView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs D1-D6: the canvas, its brushes, undo and redo, zoom, load and export, the brush preview. */
@RunWith(RobolectricTestRunner.class)
public class DrawingViewTest {
    /**
     * Builds a view with undo enabled and a fixed 200x200 layout. The brush index is set and then
     * refresh is called, and only after that are size 0.2 and red applied, so each test starts
     * drawing in red at the same size.
     */
    static DrawingView canvas(int brush) {
        DrawingView view = new DrawingView(RuntimeEnvironment.getApplication(), null);
        view.setUndoAndRedoEnable(true);
        // Laying out gives drawingBitmap a known size, so every pixel coordinate the tests use
        // lies in 0..199.
        view.layout(0, 0, 200, 200);
        BrushSettings settings = view.getBrushSettings();
        settings.currentBrush = brush;
        settings.refresh();
        settings.setSize(0.2f);
        settings.setColor(Color.RED);
        return view;
    }

    /**
     * Builds a MotionEvent with one pointer per x,y pair, with pointer ids 0, 1, … in order. For
     * example, touch(MOVE, 60, 100, 140, 100) gives pointer 0 at (60,100) and pointer 1 at
     * (140,100). Integer division drops an odd trailing value.
     */
    public static MotionEvent touch(int action, float... xy) {
        long now = SystemClock.uptimeMillis();
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // Down time and event time are both now. Meta and button state are 0, x and y precision
        // are 1, and device id, edge flags, source and flags are all 0.
        return MotionEvent.obtain(now, now, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** A one-finger drag through the given points. */
    public static void drag(DrawingView view, float... xy) {
        // The first pair is the down point and each later pair is a move. The up repeats the last
        // pair, so a single pair makes a tap: down and up at one spot. At least two values are
        // needed.
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]));
        for (int i = 2; i < xy.length; i += 2) {
            view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]));
        }
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]));
    }

    /**
     * Reads drawingBitmap directly, in drawing coordinates; 0 is fully transparent.
     */
    static int at(DrawingView view, int x, int y) {
        return view.drawingBitmap.getPixel(x, y);
    }

    /**
     * Counts every pixel that is not 0, so a mark of any colour or alpha adds to the count.
     */
    static int marked(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return (int) Arrays.stream(pixels).filter(p -> p != 0).count();
    }

    @Test
    public void penDrawsAlongItsPathInTheBrushColour() {
        DrawingView view = canvas(1);
        // A horizontal stroke at y=100 must colour its path red and leave the point 60 pixels
        // above it untouched.
        drag(view, 20, 100, 100, 100, 180, 100);
        assertEquals(Color.RED, at(view, 100, 100));
        assertEquals(0, at(view, 100, 40));
    }

    @Test
    public void everyBrushLeavesItsOwnMark() {
        Set<Integer> marks = new HashSet<>();
        // Brush indices 0..29 each draw the same four-point stroke on a fresh canvas. Every brush
        // except 3 must leave some mark.
        for (int brush = 0; brush < 30; brush++) {
            DrawingView view = canvas(brush);
            drag(view, 30, 60, 80, 90, 120, 110, 170, 140);
            int[] pixels = new int[200 * 200];
            // Takes a full snapshot with row stride 200, whose Arrays.hashCode records this
            // brush's result.
            view.drawingBitmap.getPixels(pixels, 0, 200, 0, 0, 200, 200);
            assertEquals("brush " + brush, brush != 3, marked(view.drawingBitmap) > 0);
            marks.add(Arrays.hashCode(pixels));
        }
        // Thirty distinct hashes means no two brushes produced the same pixels.
        assertEquals(30, marks.size());
    }

    @Test
    public void shapesEraserAndFloodFillMarkWhereTheyShould() {
        // With brush 22, a drag from (40,40) to (160,160) marks x=40 at mid-height but leaves the
        // centre empty.
        DrawingView outline = canvas(22);
        drag(outline, 40, 40, 160, 160);
        assertEquals(Color.RED, at(outline, 40, 100));
        assertEquals(0, at(outline, 100, 100));

        // With brush 27, the same drag fills the centre.
        DrawingView filled = canvas(27);
        drag(filled, 40, 40, 160, 160);
        assertEquals(Color.RED, at(filled, 100, 100));

        // Switching brush needs refresh again. The new brush clears the filled area along y=100,
        // while y=50 stays red.
        filled.getBrushSettings().currentBrush = 3;
        filled.getBrushSettings().refresh();
        drag(filled, 20, 100, 180, 100);
        assertEquals(0, at(filled, 100, 100));
        assertEquals(Color.RED, at(filled, 100, 50));

        // A one-point blue tap with brush 16 inside the outline colours the enclosed area,
        // including (60,140). It changes neither the outside at (10,10) nor the red outline at
        // (40,100).
        outline.getBrushSettings().currentBrush = 16;
        outline.getBrushSettings().refresh();
        outline.getBrushSettings().setColor(Color.BLUE);
        drag(outline, 100, 100);
        assertEquals(Color.BLUE, at(outline, 100, 100));
        assertEquals(Color.BLUE, at(outline, 60, 140));
        assertEquals(0, at(outline, 10, 10));
        assertEquals(Color.RED, at(outline, 40, 100));

        // the dotted line keeps its gaps at every size
        for (float size : new float[]{0, 0.2f, 1}) {
            // For sizes 0, 0.2 and 1, row 100 between the stroke's ends must hold both transparent
            // gaps and red pixels.
            DrawingView dotted = canvas(21);
            dotted.getBrushSettings().setSize(size);
            drag(dotted, 20, 100, 180, 100);
            int[] row = new int[200];
            // Copies only row y=100, 200 pixels wide.
            dotted.drawingBitmap.getPixels(row, 0, 200, 0, 100, 200, 1);
            // The range 40..159 stays away from the stroke's ends at 20 and 180.
            assertTrue("size " + size, Arrays.stream(row, 40, 160).anyMatch(p -> p == 0));
            assertTrue("size " + size, Arrays.stream(row, 40, 160).anyMatch(p -> p == Color.RED));
        }
    }

    @Test
    public void undoAndRedoRestoreEarlierAndLaterPixels() {
        DrawingView view = canvas(1);
        drag(view, 20, 50, 180, 50);
        drag(view, 20, 150, 180, 150);
        // Strokes at y=50 and y=150: the first undo removes only the later one and the second
        // removes the first, after which canUndo is false.
        view.undo();
        assertEquals(Color.RED, at(view, 100, 50));
        assertEquals(0, at(view, 100, 150));
        view.undo();
        assertEquals(0, at(view, 100, 50));
        assertFalse(view.canUndo());
        // Two redos reapply both strokes in order, leaving nothing to redo and the undo side
        // available again.
        view.redo();
        view.redo();
        assertEquals(Color.RED, at(view, 100, 150));
        assertFalse(view.canRedo());
        assertTrue(view.canUndo());
    }

    @Test
    public void zoomModePinchesAndPansInsteadOfDrawing() {
        DrawingView view = canvas(1);
        // In zoom mode, a second finger goes down and the two fingers move apart from 40 pixels to
        // 80. That gives scaleFactor 80/40 = 2 and a gesture in progress.
        view.zoomMode = true;
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 80, 100));
        // Puts pointer index 1 into the index bits, so this event is the second finger going down.
        view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 80, 100, 120, 100));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 100, 140, 100));
        assertTrue(view.gestureState.inProgress);
        assertEquals(2f, view.scaleFactor, 0.01f);
        // Lifting a finger ends the gesture, and the zoom gesture drew nothing.
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, 60, 100));
        assertFalse(view.gestureState.inProgress);
        assertEquals(0, marked(view.drawingBitmap));

        view.zoomMode = false;
        // The view-to-drawing mapping is 100 + (x − 100) / 2, so view x 100..120 becomes drawing x
        // 100..110.
        drag(view, 100, 100, 120, 100);
        // at scale 2 around the centre, the view's (100,100)-(120,100) is the drawing's (100,100)-(110,100)
        assertEquals(Color.RED, at(view, 105, 100));
        // x=118 lies past the mapped end at 110.
        assertEquals(0, at(view, 118, 100));
        // The comparison uses zero tolerance, so getFitScale(400, 300) must be exactly 0.5.
        assertEquals(0.5f, view.getFitScale(400, 300), 0f);
    }

    @Test
    public void loadedPictureShowsAndIsUndoableAndExportKeepsTheBackground() {
        DrawingView view = canvas(1);
        // A 50x50 blue picture loaded into the view shows at its centre. The load counts as an
        // undoable step, so undo returns the centre to transparent.
        Bitmap picture = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        view.loadBitmap(picture);
        assertEquals(Color.BLUE, at(view, 100, 100));
        view.undo();
        assertEquals(0, at(view, 100, 100));

        // The background colour stays out of drawingBitmap, which is still 0 at (100,20).
        // exportBitmap puts it under the strokes: green away from the stroke and red on it.
        view.setDrawingBackground(Color.GREEN);
        drag(view, 20, 100, 180, 100);
        Bitmap exported = view.exportBitmap();
        assertEquals(Color.GREEN, exported.getPixel(100, 20));
        assertEquals(Color.RED, exported.getPixel(100, 100));
        assertEquals(0, at(view, 100, 20));
    }

    @Test
    public void brushPreviewShowsTheCurrentBrushInItsColour() {
        DrawingView view = canvas(1);
        // Linked to the red pen view and drawn into a 200x80 bitmap, the preview shows red at its
        // middle but not at y=5 near the top.
        BrushView preview = new BrushView(RuntimeEnvironment.getApplication(), null);
        preview.layout(0, 0, 200, 80);
        preview.setDrawingView(view);
        Bitmap shown = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(shown));
        assertEquals(Color.RED, shown.getPixel(100, 40));
        assertNotEquals(Color.RED, shown.getPixel(100, 5));
    }
}
