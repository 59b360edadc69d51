/*
 * Stroke shape that outlines an axis-aligned rectangle with the start and end points as opposite
 * corners.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class RectShape extends StrokeShape {

    public RectShape(int minWidth, int maxWidth) {
        super(minWidth, maxWidth);
    }

    @Override
    public final void setColor(int color) {
        this.paint.setColor(color);
    }

    @Override
    public final void drawSegment(float startX, float startY, float endX, float endY, Canvas canvas, Paint paint) {
        // Taking the min and max of each axis orders the edges; for example, start (40,10) and end
        // (0,30) give left 0, top 10, right 40, bottom 30.
        float right = Math.max(startX, endX);
        float left = Math.min(startX, endX);
        float bottom = Math.max(startY, endY);
        canvas.drawRect(left, Math.min(startY, endY), right, bottom, paint);
    }
}
