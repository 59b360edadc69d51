/*
 * Stroke shape that draws a straight dashed line from start to end, with dashes as long as the
 * stroke width and gaps twice as long.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

public final class DashedLineShape extends StrokeShape {

    public DashedLineShape(int minWidth, int maxWidth) {
        super(minWidth, maxWidth);
        // The pattern uses the width at construction; for example, width 5 gives 5-pixel dashes
        // and 10-pixel gaps, and later setWidth calls do not rebuild it.
        this.paint.setPathEffect(new DashPathEffect(new float[]{this.width, this.width * 2}, 0.0f));
    }

    @Override
    public final void setColor(int color) {
        this.paint.setColor(color);
    }

    @Override
    public final void drawSegment(float startX, float startY, float endX, float endY, Canvas canvas, Paint paint) {
        canvas.drawLine(startX, startY, endX, endY, paint);
    }
}
