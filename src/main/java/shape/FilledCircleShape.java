package shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import drawing.GeometryUtil;

public final class FilledCircleShape extends StrokeShape {

    public FilledCircleShape(int i, int i2) {
        super(i, i2);
        // Must follow super, which sets STROKE; FILL here overrides it so the circle is solid.
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void setColor(int i) {
        this.paint.setColor(i);
    }

    @Override
    public final void drawSegment(float f, float f2, float f3, float f4, Canvas canvas, Paint paint) {
        canvas.drawCircle(f, f2, GeometryUtil.distance(f, f2, f3, f4), paint);
    }
}
