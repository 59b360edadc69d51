package shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class RectShape extends StrokeShape {

    public RectShape(int i, int i2) {
        super(i, i2);
    }

    @Override
    public final void setColor(int i) {
        this.paint.setColor(i);
    }

    @Override
    public final void drawSegment(float f, float f2, float f3, float f4, Canvas canvas, Paint paint) {
        // Min and max order the corners so a drag in any direction works: (30,50) to (10,20) gives
        // 10,20,30,50.
        float max = Math.max(f, f3);
        float min = Math.min(f, f3);
        float max2 = Math.max(f2, f4);
        canvas.drawRect(min, Math.min(f2, f4), max, max2, paint);
    }
}
