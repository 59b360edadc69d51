/*
 * Stroke shape that draws a solid straight line from start to end, using the round caps and joins
 * set by StrokeShape.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class LineShape extends StrokeShape {

    public LineShape(int minWidth, int maxWidth) {
        super(minWidth, maxWidth);
    }

    @Override
    public final void setColor(int color) {
        this.paint.setColor(color);
    }

    @Override
    public final void drawSegment(float startX, float startY, float endX, float endY, Canvas canvas, Paint paint) {
        canvas.drawLine(startX, startY, endX, endY, paint);
    }
}
