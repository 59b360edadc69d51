package brush;

import android.graphics.Paint;
import android.graphics.Path;

import drawing.PathEvent;

/**
 * A brush that draws its own strokes along the points of the finger's path.
 */
public abstract class FreehandBrush extends BrushStyle implements PathRenderer {
    /**
     * The latest event, which draw reads; null until the first onEvent.
     */
    public PathEvent event;

    public FreehandBrush(int minWidth, int maxWidth) {
        super(minWidth, maxWidth);
    }

    @Override
    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public final void setShape(BrushStyle shape) {
    }

    @Override
    public void onEvent(PathEvent pathEvent) {
        this.event = pathEvent;
    }

    /** Sets the paint's style and stroke width, with no shader, blend mode, mask or path effect. */
    public final void plainPaint(Paint.Style style, float strokeWidth) {
        // Nothing set by an earlier style, such as a blur for an older size, carries over.
        paint.setStyle(style);
        paint.setStrokeWidth(strokeWidth);
        paint.setShader(null);
        paint.setXfermode(null);
        paint.setMaskFilter(null);
        paint.setPathEffect(null);
    }

    /** The stroke's points joined by smooth curves. */
    public final Path path() {
        float[] p = event.points;
        Path path = new Path();
        // Needs at least one point, so count must be at least 2.
        path.moveTo(p[0], p[1]);
        for (int i = 2; i + 1 < event.count; i += 2) {
            // Each point is a control point, and each curve ends halfway to the next point. Points
            // (0,0), (10,0) and (10,10) give curves ending at (5,0) and (10,5).
            path.quadTo(p[i - 2], p[i - 1], (p[i - 2] + p[i]) / 2, (p[i - 1] + p[i + 1]) / 2);
        }
        // A straight line reaches the last point.
        path.lineTo(p[event.count - 2], p[event.count - 1]);
        return path;
    }
}
