package shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import brush.BrushStyle;

/**
 * Base for drag shapes: a stroked paint with round joins and caps. Subclasses may change the style
 * after super.
 */
public abstract class StrokeShape extends BrushStyle {
    public StrokeShape(int i, int i2) {
        super(i, i2);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final int getDoubleWidth() {
        return this.width * 2;
    }

    /**
     * Draws from start (f, f2) to end (f3, f4) with the given paint.
     */
    public abstract void drawSegment(float f, float f2, float f3, float f4, Canvas canvas, Paint paint);

    @Override
    public final void setWidth(float f) {
        super.setWidth(f);
        // Keeps the paint's stroke width equal to the stored width.
        this.paint.setStrokeWidth(this.width);
    }
}
