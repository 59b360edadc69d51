package brush;

import android.graphics.Paint;

/**
 * A brush: its paint and its width, between the smallest and largest it can be.
 */
public abstract class BrushStyle {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The brush's own paint, whose set-up a shared paint takes over in setPaint. */
    public final Paint ownPaint = paint;
    public final int minWidth;
    public final int maxWidth;
    /**
     * width is rounded and at least 1; size keeps the unrounded value that the styles scale from.
     */
    public int width;
    public float size;

    public BrushStyle(int minWidth, int maxWidth) {
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.width = minWidth;
        this.size = minWidth;
        paint.setStrokeWidth(minWidth);
    }

    public abstract void setColor(int color);

    public int getDoubleWidth() {
        return width * 2;
    }

    public void setWidth(float width) {
        this.size = width;
        // 2.4 gives size 2.4 and width 2; 0.3 gives width 1.
        this.width = Math.max(1, Math.round(width));
    }

    /** Sets up the paint for the brush's current width. */
    public void applyStyle() {
    }

    /** Draws with the shared paint from now on, set up as the brush's own. */
    public void setPaint(Paint shared) {
        if (shared != ownPaint) {
            // The paint is not copied onto itself when the shared paint is already the brush's
            // own.
            shared.set(ownPaint);
        }
        this.paint = shared;
    }
}
