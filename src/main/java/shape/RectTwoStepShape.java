/*
 * Stroke shape that outlines an axis-aligned rectangle running from a corner derived by
 * GeometryUtil.adjustCorner to the end point.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import drawing.GeometryUtil;

public final class RectTwoStepShape extends StrokeShape {

    public RectTwoStepShape(int minWidth, int maxWidth) {
        super(minWidth, maxWidth);
    }

    @Override
    public final void setColor(int color) {
        this.paint.setColor(color);
    }

    @Override
    public final void drawSegment(float startX, float startY, float endX, float endY, Canvas canvas, Paint paint) {
        // The y coordinate comes from a second adjustCorner call that is fed the already adjusted
        // x instead of startX, so the two calls may return different corners.
        float cornerX = GeometryUtil.adjustCorner(startX, startY, endX, endY)[0];
        float cornerY = GeometryUtil.adjustCorner(cornerX, startY, endX, endY)[1];
        float right = Math.max(cornerX, endX);
        float left = Math.min(cornerX, endX);
        float bottom = Math.max(cornerY, endY);
        canvas.drawRect(left, Math.min(cornerY, endY), right, bottom, paint);
    }
}
