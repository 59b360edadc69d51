package shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class FilledRectShape extends StrokeShape {

    public FilledRectShape(int i, int i2) {
        super(i, i2);
        // Must follow super, which sets STROKE; FILL here overrides it. Corners are ordered as in
        // the outlined rectangle.
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void setColor(int i) {
        this.paint.setColor(i);
    }

    @Override
    public final void drawSegment(float f, float f2, float f3, float f4, Canvas canvas, Paint paint) {
        float max = Math.max(f, f3);
        float min = Math.min(f, f3);
        float max2 = Math.max(f2, f4);
        canvas.drawRect(min, Math.min(f2, f4), max, max2, paint);
    }
}
