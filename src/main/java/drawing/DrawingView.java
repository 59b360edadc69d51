/*
 * Keeps the drawing in an offscreen transparent bitmap sized to the view, which onDraw shows over
 * the background colour through a translate and scale. In zoom mode touches go to GestureState to
 * pan and pinch; otherwise one-finger touches build a PathEvent that the brush renderer draws, and
 * each stroke is redrawn from a snapshot taken at touch down. When the finger lifts, the old
 * pixels of the changed area go to onDrawListener, which pushes them on the undo stack while undo
 * is on. Undo and redo trade pixels between the two stacks. A change of size makes a new bitmap
 * and empties both stacks.
 */
package drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayDeque;
import java.util.Random;

import brush.BrushSettings;
import listeners.ColorPickerListener;

/**
 * The canvas: a transparent drawing bitmap over the background colour, drawn on with the current
 * brush, with undo and redo, and zoomed and panned in zoom mode.
 */
public class DrawingView extends View {
    /**
     * Made in onSizeChanged and null until the view has a nonzero size; swap, loadBitmap and
     * exportBitmap use it without a check, so they need the view to be sized first.
     */
    public Bitmap drawingBitmap;
    /**
     * Draws into drawingBitmap and is replaced together with it.
     */
    public Canvas canvas;
    /** The drawing as it was when the current stroke began. */
    public Bitmap before;
    /**
     * Never painted into drawingBitmap, which stays transparent where nothing is drawn; the colour
     * is only laid under it in onDraw and exportBitmap.
     */
    public int drawingBackground = Color.WHITE;
    /**
     * Set false by every change made here to the drawing's pixels.
     */
    public boolean cleared;
    public boolean randomBrushColor;
    public boolean zoomMode;
    /**
     * A drawing point p appears on screen at p * scaleFactor + translation; toDrawingX and
     * toDrawingY undo this.
     */
    public float scaleFactor = 1;
    public float drawingTranslationX;
    public float drawingTranslationY;
    public OnDrawListener onDrawListener;
    public final GestureState gestureState = new GestureState();
    public final BrushSettings brushSettings = new BrushSettings();
    public final PathEvent pathEvent = new PathEvent();
    /**
     * Each entry holds the pixels that one step overwrote; push and poll both use the head, so the
     * newest step is taken first.
     */
    public final ArrayDeque<DrawingAction> undoActions = new ArrayDeque<>();
    public final ArrayDeque<DrawingAction> redoActions = new ArrayDeque<>();
    /**
     * SRC copies pixels as they are, alpha included, so transparent parts of a snapshot wipe what
     * is there instead of blending over it.
     */
    public final Paint copyPaint = new Paint();
    public final Random random = new Random();

    /** The host screen, which picks the colours, is not needed by the canvas itself. */
    public DrawingView(Context context, ColorPickerListener host) {
        super(context);
        copyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    public BrushSettings getBrushSettings() {
        return brushSettings;
    }

    public void setDrawingBackground(int color) {
        drawingBackground = color;
        invalidate();
    }

    public void setRandomBrushColor(boolean random) {
        randomBrushColor = random;
    }

    /** Keeps each stroke, clear and loaded picture so that it can be undone, or stops keeping them. */
    public void setUndoAndRedoEnable(boolean enable) {
        // A new step empties redo, because the redo entries hold pixels for a drawing the step has
        // now changed.
        onDrawListener = enable ? action -> {
            undoActions.push(action);
            redoActions.clear();
        } : null;
    }

    public boolean canUndo() {
        return !undoActions.isEmpty();
    }

    public boolean canRedo() {
        return !redoActions.isEmpty();
    }

    public void undo() {
        swap(undoActions, redoActions);
    }

    public void redo() {
        swap(redoActions, undoActions);
    }

    /** Puts back the pixels of the latest step in from, keeping the ones it replaces in to. */
    public void swap(ArrayDeque<DrawingAction> from, ArrayDeque<DrawingAction> to) {
        DrawingAction action = from.poll();
        if (action == null) {
            return;
        }
        Rect r = action.rect;
        // The current pixels of the same rect are saved before they are overwritten, so the
        // opposite stack can put them back; undo then redo returns the drawing to where it was.
        to.push(new DrawingAction(Bitmap.createBitmap(drawingBitmap, r.left, r.top, r.width(), r.height()), r));
        canvas.drawBitmap(action.bitmap, r.left, r.top, copyPaint);
        cleared = false;
        invalidate();
    }

    /** The scale at which a w by h bitmap fits the view whole. */
    public float getFitScale(int w, int h) {
        // For example, a 400 by 800 view and a 200 by 200 bitmap give min(2, 4) = 2.
        return Math.min(getWidth() / (float) w, getHeight() / (float) h);
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
        invalidate();
    }

    public void setDrawingTranslationX(float x) {
        drawingTranslationX = x;
        invalidate();
    }

    public void setDrawingTranslationY(float y) {
        drawingTranslationY = y;
        invalidate();
    }

    /** Replaces the drawing with the picture, fitted and centred; undoable. */
    public void loadBitmap(Bitmap picture) {
        // The whole drawing is copied before it is cleared, so undo can bring it back; record
        // keeps nothing while undo is off.
        record(new Rect(0, 0, drawingBitmap.getWidth(), drawingBitmap.getHeight()), Bitmap.createBitmap(drawingBitmap));
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        // One scale for both axes fits the picture inside the drawing; a 1000 by 500 picture on a
        // 500 by 500 drawing gives 0.5, so it is drawn 500 by 250 with top = (500 - 250) / 2 =
        // 125.
        float scale = Math.min(drawingBitmap.getWidth() / (float) picture.getWidth(),
                drawingBitmap.getHeight() / (float) picture.getHeight());
        float left = (drawingBitmap.getWidth() - picture.getWidth() * scale) / 2;
        float top = (drawingBitmap.getHeight() - picture.getHeight() * scale) / 2;
        canvas.drawBitmap(picture, null, new RectF(left, top, left + picture.getWidth() * scale,
                top + picture.getHeight() * scale), new Paint(Paint.FILTER_BITMAP_FLAG));
        cleared = false;
        invalidate();
    }

    /** The drawing on its background colour. */
    public Bitmap exportBitmap() {
        Bitmap out = Bitmap.createBitmap(drawingBitmap.getWidth(), drawingBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(out);
        // The background goes down first and the drawing is blended over it, so transparent pixels
        // show the colour.
        c.drawColor(drawingBackground);
        c.drawBitmap(drawingBitmap, 0, 0, null);
        return out;
    }

    public Bitmap getBitmap() {
        return exportBitmap();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size cannot hold a bitmap, and a size that already matches needs no change;
        // skipping it keeps the drawing and its history through a layout pass that does not
        // resize.
        if (w == 0 || h == 0 || (drawingBitmap != null && drawingBitmap.getWidth() == w && drawingBitmap.getHeight() == h)) {
            return;
        }
        Bitmap old = drawingBitmap;
        drawingBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(drawingBitmap);
        if (old != null) {
            // The old drawing keeps its top-left corner, so a smaller view crops it and a larger
            // one leaves transparent space.
            canvas.drawBitmap(old, 0, 0, null);
        }
        // Must match the new size, because stroke copies it whole and changedRect compares it
        // pixel by pixel with drawingBitmap.
        before = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        pathEvent.bitmap = drawingBitmap;
        // The kept rects and pixels were taken from the old bitmap, so the history is dropped.
        undoActions.clear();
        redoActions.clear();
    }

    @Override
    protected void onDraw(Canvas viewCanvas) {
        if (drawingBitmap == null) {
            return;
        }
        viewCanvas.save();
        // Translating and then scaling puts drawing point p at p * scaleFactor + translation, the
        // same mapping that toDrawingX and GestureState use.
        viewCanvas.translate(drawingTranslationX, drawingTranslationY);
        viewCanvas.scale(scaleFactor, scaleFactor);
        // The clip keeps the background colour to the drawing's area instead of the whole view.
        viewCanvas.clipRect(0, 0, drawingBitmap.getWidth(), drawingBitmap.getHeight());
        viewCanvas.drawColor(drawingBackground);
        viewCanvas.drawBitmap(drawingBitmap, 0, 0, null);
        viewCanvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Set for every touch in both modes, true until the gesture ends.
        gestureState.inProgress = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        if (zoomMode) {
            gestureState.onTouch(this, event);
        } else if (drawingBitmap != null && event.getPointerCount() == 1) {
            stroke(event, action);
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /** Draws the stroke so far over the drawing as it was when the stroke began. */
    public void stroke(MotionEvent event, int action) {
        if (action == MotionEvent.ACTION_DOWN) {
            if (randomBrushColor) {
                brushSettings.setColor(Color.HSVToColor(new float[]{random.nextInt(360), 1, 1}));
            }
            // The drawing at touch down is copied into before, so each later event can redraw the
            // stroke from it.
            new Canvas(before).drawBitmap(drawingBitmap, 0, 0, copyPaint);
            pathEvent.count = 0;
        } else if (pathEvent.count == 0 || (action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP)) {
            return;
        }
        // Samples batched since the last event are added first, so a fast stroke keeps its shape.
        for (int i = 0; i < event.getHistorySize(); i++) {
            pathEvent.add(toDrawingX(event.getHistoricalX(i)), toDrawingY(event.getHistoricalY(i)));
        }
        pathEvent.add(toDrawingX(event.getX()), toDrawingY(event.getY()));
        pathEvent.action = action == MotionEvent.ACTION_DOWN ? 0 : action == MotionEvent.ACTION_UP ? 1 : 2;
        brushSettings.renderer.onEvent(pathEvent);
        // Putting the snapshot back before each render leaves the drawing before the stroke plus
        // what the renderer draws now, not every earlier render stacked up.
        canvas.drawBitmap(before, 0, 0, copyPaint);
        brushSettings.renderer.draw(canvas);
        if (action == MotionEvent.ACTION_UP) {
            // Only the bounds of what changed are kept, taken from before, which keeps undo
            // entries small; a stroke that changed no pixel records no step.
            Rect changed = changedRect();
            if (changed != null) {
                record(changed, Bitmap.createBitmap(before, changed.left, changed.top, changed.width(), changed.height()));
                cleared = false;
            }
            // Back to 0, so further moves are dropped until the next down.
            pathEvent.count = 0;
        }
        invalidate();
    }

    public float toDrawingX(float x) {
        // For example, with translation 100 and scaleFactor 2, view x 300 becomes drawing x 100.
        return (x - drawingTranslationX) / scaleFactor;
    }

    public float toDrawingY(float y) {
        return (y - drawingTranslationY) / scaleFactor;
    }

    /** The bounds of the pixels that differ from those before the stroke, or null when none do. */
    public Rect changedRect() {
        int w = drawingBitmap.getWidth();
        int[] now = new int[w];
        int[] then = new int[w];
        Rect changed = null;
        // Rows are read one at a time, so the buffers need only one row of pixels.
        for (int y = 0; y < drawingBitmap.getHeight(); y++) {
            drawingBitmap.getPixels(now, 0, w, 0, y, w, 1);
            before.getPixels(then, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                if (now[x] != then[x]) {
                    if (changed == null) {
                        changed = new Rect(x, y, x + 1, y + 1);
                    } else {
                        // Rect.union with a point only widens the edges to reach it; adding x + 1,
                        // y + 1 as well puts the pixel inside the exclusive right and bottom
                        // edges.
                        changed.union(x, y);
                        changed.union(x + 1, y + 1);
                    }
                }
            }
        }
        return changed;
    }

    public void record(Rect rect, Bitmap replaced) {
        // With no listener, undo is off and the step is not kept.
        if (onDrawListener != null) {
            onDrawListener.onAction(new DrawingAction(replaced, rect));
        }
    }

    /** A touch gesture on the canvas; in zoom mode one finger pans and two pinch. */
    public static final class GestureState {
        public boolean inProgress;
        public float lastX;
        public float lastY;
        public float lastSpan;

        public void onTouch(DrawingView view, MotionEvent event) {
            int action = event.getActionMasked();
            // A finger being lifted is still in the event; leaving it out of the centre and span
            // keeps the view from jumping on the next move.
            int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
            int fingers = 0;
            float x = 0, y = 0;
            for (int i = 0; i < event.getPointerCount(); i++) {
                if (i != lifted) {
                    x += event.getX(i);
                    y += event.getY(i);
                    fingers++;
                }
            }
            // The centre is the mean position of the fingers still down.
            x /= fingers;
            y /= fingers;
            float span = 0;
            for (int i = 0; i < event.getPointerCount(); i++) {
                if (i != lifted) {
                    // The span is the sum of each finger's distance from the centre, so it grows
                    // as the fingers spread.
                    span += Math.hypot(event.getX(i) - x, event.getY(i) - y);
                }
            }
            if (action == MotionEvent.ACTION_MOVE) {
                // The scale is the ratio of spans, so span 200 after 100 doubles scaleFactor; with
                // one finger, or no earlier span, it is 1 and the gesture only pans.
                float scale = fingers > 1 && lastSpan > 0 ? span / lastSpan : 1;
                view.scaleFactor *= scale;
                // lastX - translation is the point that was under the old centre, in screen units
                // at the old scale; scaling it and placing it at the new centre keeps that point
                // under the fingers.
                view.drawingTranslationX = x - (lastX - view.drawingTranslationX) * scale;
                view.drawingTranslationY = y - (lastY - view.drawingTranslationY) * scale;
                view.invalidate();
            }
            // Stored for every action, pointer changes included, so the next move is measured
            // against the fingers now down.
            lastX = x;
            lastY = y;
            lastSpan = span;
        }
    }
}
