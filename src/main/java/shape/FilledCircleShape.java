/*
 * Shape that draws a solid disc centered on the start point, with a radius given by
 * GeometryUtil.distance to the end point.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import drawing.GeometryUtil;

public final class FilledCircleShape extends StrokeShape {

    public FilledCircleShape(int minWidth, int maxWidth) {
        super(minWidth, maxWidth);
        // FILL replaces the STROKE style set by StrokeShape's constructor, so the circle is
        // painted solid.
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void setColor(int color) {
        this.paint.setColor(color);
    }

    @Override
    public final void drawSegment(float startX, float startY, float endX, float endY, Canvas canvas, Paint paint) {
        canvas.drawCircle(startX, startY, GeometryUtil.distance(startX, startY, endX, endY), paint);
    }
}
