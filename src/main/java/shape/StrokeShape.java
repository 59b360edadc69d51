/*
 * Base class for drag-drawn shapes. It sets the brush paint to round-capped, round-joined strokes
 * and keeps the paint's stroke width in step with the brush width, while subclasses supply the
 * geometry through drawSegment.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import brush.BrushStyle;

public abstract class StrokeShape extends BrushStyle {
    public StrokeShape(int minWidth, int maxWidth) {
        super(minWidth, maxWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final int getDoubleWidth() {
        // Example: a width of 6 returns 12.
        return this.width * 2;
    }

    /**
     * Draws from start (startX, startY) to end (endX, endY) with the given paint.
     */
    public abstract void drawSegment(float startX, float startY, float endX, float endY, Canvas canvas, Paint paint);

    @Override
    public final void setWidth(float width) {
        // The paint is given this.width after the parent call, not the raw argument.
        super.setWidth(width);
        this.paint.setStrokeWidth(this.width);
    }
}
