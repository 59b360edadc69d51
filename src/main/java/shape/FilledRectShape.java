/*
 * Shape that draws a solid axis-aligned rectangle with the start and end points as opposite
 * corners.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class FilledRectShape extends StrokeShape {

    public FilledRectShape(int minWidth, int maxWidth) {
        super(minWidth, maxWidth);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void setColor(int color) {
        this.paint.setColor(color);
    }

    @Override
    public final void drawSegment(float startX, float startY, float endX, float endY, Canvas canvas, Paint paint) {
        // Sorting the coordinates lets the drag run in any direction; for example, start (50,80)
        // and end (10,20) give left 10, top 20, right 50, bottom 80.
        float right = Math.max(startX, endX);
        float left = Math.min(startX, endX);
        float bottom = Math.max(startY, endY);
        canvas.drawRect(left, Math.min(startY, endY), right, bottom, paint);
    }
}
