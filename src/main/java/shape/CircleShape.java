/*
 * Stroke shape that outlines a circle centered on the start point, with a radius given by
 * GeometryUtil.distance between start and end.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import drawing.GeometryUtil;

public final class CircleShape extends StrokeShape {

    public CircleShape(int minWidth, int maxWidth) {
        super(minWidth, maxWidth);
    }

    @Override
    public final void setColor(int color) {
        // Colors the shape's own paint, which ShapeDrawer passes back into drawSegment.
        this.paint.setColor(color);
    }

    @Override
    public final void drawSegment(float startX, float startY, float endX, float endY, Canvas canvas, Paint paint) {
        canvas.drawCircle(startX, startY, GeometryUtil.distance(startX, startY, endX, endY), paint);
    }
}
