package shape;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

public final class DashedLineShape extends StrokeShape {

    public DashedLineShape(int i, int i2) {
        super(i, i2);
        // Dash length equals the width and the gap is twice it: width 4 gives 4 on, 8 off. The
        // pattern is fixed at construction.
        this.paint.setPathEffect(new DashPathEffect(new float[]{this.width, this.width * 2}, 0.0f));
    }

    @Override
    public final void setColor(int i) {
        this.paint.setColor(i);
    }

    @Override
    public final void drawSegment(float f, float f2, float f3, float f4, Canvas canvas, Paint paint) {
        canvas.drawLine(f, f2, f3, f4, paint);
    }
}
