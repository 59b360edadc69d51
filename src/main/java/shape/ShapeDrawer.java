/*
 * Draws the current stroke shape from the point where a touch went down to the latest touch point.
 * setShape must run before draw, because it supplies the shape and its paint. onEvent records the
 * positions, and draw renders the shape only once the end point has moved far enough from the
 * anchor.
 */
package shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import brush.BrushStyle;
import brush.PathRenderer;
import drawing.PathEvent;

public final class ShapeDrawer implements PathRenderer {
    public StrokeShape stroke;
    public Paint paint;
    public float moveX, lastX;
    public float moveY, lastY;
    public Bitmap bitmap;

    @Override
    public final void setShape(BrushStyle shape) {
        // The cast throws for any BrushStyle that is not a StrokeShape.
        this.stroke = (StrokeShape) shape;
        this.paint = shape.paint;
    }

    @Override
    public final void onEvent(PathEvent pathEvent) {
        float[] points = pathEvent.points;
        // Points are stored as flat x,y pairs, so the newest pair sits at count-2 and count-1;
        // count must be at least 2.
        this.lastX = points[pathEvent.count - 2];
        this.lastY = points[pathEvent.count - 1];
        // Touch down fixes the anchor; later events move only the end point.
        if (pathEvent.action == MotionEvent.ACTION_DOWN) {
            this.moveY = this.lastY;
            this.moveX = this.lastX;
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // Moves under 4 pixels on both axes draw nothing: anchor (100,100) with end (102,103) is
        // skipped, while end (104,101) is drawn because x moved 4.
        if (Math.abs(this.lastX - this.moveX) >= 4.0f || Math.abs(this.lastY - this.moveY) >= 4.0f) {
            this.stroke.drawSegment(this.moveX, this.moveY, this.lastX, this.lastY, canvas, this.paint);
        }
    }
}
