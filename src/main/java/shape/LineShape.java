package shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class LineShape extends StrokeShape {

    public LineShape(int i, int i2) {
        super(i, i2);
    }

    @Override
    public final void setColor(int i) {
        this.paint.setColor(i);
    }

    @Override
    public final void drawSegment(float f, float f2, float f3, float f4, Canvas canvas, Paint paint) {
        // A straight line from the anchor point to the current point.
        canvas.drawLine(f, f2, f3, f4, paint);
    }
}
