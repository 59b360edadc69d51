package shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import drawing.GeometryUtil;

public final class CircleShape extends StrokeShape {

    public CircleShape(int i, int i2) {
        super(i, i2);
    }

    @Override
    public final void setColor(int i) {
        this.paint.setColor(i);
    }

    @Override
    public final void drawSegment(float f, float f2, float f3, float f4, Canvas canvas, Paint paint) {
        // The start point is the centre and the end point lies on the edge: (0,0) to (3,4) gives
        // radius 5.
        canvas.drawCircle(f, f2, GeometryUtil.distance(f, f2, f3, f4), paint);
    }
}
