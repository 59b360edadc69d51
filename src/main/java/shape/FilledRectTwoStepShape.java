package shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import drawing.GeometryUtil;

public final class FilledRectTwoStepShape extends StrokeShape {

    public FilledRectTwoStepShape(int i, int i2) {
        super(i, i2);
        // Must follow super, which sets STROKE. The x corner is adjusted before y, and the corners
        // are ordered as in the outlined version.
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void setColor(int i) {
        this.paint.setColor(i);
    }

    @Override
    public final void drawSegment(float f, float f2, float f3, float f4, Canvas canvas, Paint paint) {
        float f5 = GeometryUtil.adjustCorner(f, f2, f3, f4)[0];
        float f6 = GeometryUtil.adjustCorner(f5, f2, f3, f4)[1];
        float max = Math.max(f5, f3);
        float min = Math.min(f5, f3);
        float max2 = Math.max(f6, f4);
        canvas.drawRect(min, Math.min(f6, f4), max, max2, paint);
    }
}
