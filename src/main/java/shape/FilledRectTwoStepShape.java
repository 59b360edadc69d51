/*
 * Shape that draws a solid axis-aligned rectangle from a corner derived by
 * GeometryUtil.adjustCorner to the end point, rather than from the raw start point.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import drawing.GeometryUtil;

public final class FilledRectTwoStepShape extends StrokeShape {

    public FilledRectTwoStepShape(int minWidth, int maxWidth) {
        super(minWidth, maxWidth);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void setColor(int color) {
        this.paint.setColor(color);
    }

    @Override
    public final void drawSegment(float startX, float startY, float endX, float endY, Canvas canvas, Paint paint) {
        // The corner's x comes from adjustCorner on the raw start point, while its y comes from a
        // second call that already uses that adjusted x; the rectangle is then normalized with min
        // and max so it can be drawn in any direction.
        float cornerX = GeometryUtil.adjustCorner(startX, startY, endX, endY)[0];
        float cornerY = GeometryUtil.adjustCorner(cornerX, startY, endX, endY)[1];
        float right = Math.max(cornerX, endX);
        float left = Math.min(cornerX, endX);
        float bottom = Math.max(cornerY, endY);
        canvas.drawRect(left, Math.min(cornerY, endY), right, bottom, paint);
    }
}
