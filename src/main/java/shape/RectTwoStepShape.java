package shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import drawing.GeometryUtil;

public final class RectTwoStepShape extends StrokeShape {

    public RectTwoStepShape(int i, int i2) {
        super(i, i2);
    }

    @Override
    public final void setColor(int i) {
        this.paint.setColor(i);
    }

    @Override
    public final void drawSegment(float f, float f2, float f3, float f4, Canvas canvas, Paint paint) {
        // X is adjusted first and fed into the second call, so the y adjustment sees the adjusted
        // x.
        float f5 = GeometryUtil.adjustCorner(f, f2, f3, f4)[0];
        float f6 = GeometryUtil.adjustCorner(f5, f2, f3, f4)[1];
        // The corners are ordered so the rectangle is valid whatever way the drag ran.
        float max = Math.max(f5, f3);
        float min = Math.min(f5, f3);
        float max2 = Math.max(f6, f4);
        canvas.drawRect(min, Math.min(f6, f4), max, max2, paint);
    }
}
