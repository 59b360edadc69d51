package brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * Stamps a shape along the path: a polygon or, with an inner radius, a star. A two-cornered line
 * stamped densely is the calligraphy nib.
 */
public final class StampBrush extends FreehandBrush {
    public final int corners;
    /** The star's inner radius as a share of the outer one; 1 for a plain polygon. */
    public final float inner;
    public final double rotation;
    /** Distance between stamps in widths; 0 stamps at every pixel. */
    public final float spacing;

    public StampBrush(int corners, float inner, double rotation, float spacing, int minWidth, int maxWidth) {
        super(minWidth, maxWidth);
        this.corners = corners;
        this.inner = inner;
        this.rotation = rotation;
        this.spacing = spacing;
        applyStyle();
    }

    @Override
    public void applyStyle() {
        // the nib is a line, the stamps are solid
        plainPaint(spacing == 0 ? Paint.Style.STROKE : Paint.Style.FILL, Math.max(2, size / 6));
    }

    /** The stamp, centred on 0,0, as wide as the brush. */
    public Path stamp() {
        Path stamp = new Path();
        // A star alternates outer and inner points, so it needs twice as many steps. Two corners
        // give a line as long as size, through the centre.
        int steps = inner < 1 ? corners * 2 : corners;
        for (int i = 0; i < steps; i++) {
            double angle = rotation + i * 2 * Math.PI / steps;
            // On a star, odd points sit on the inner radius: size 20 with inner 0.45 gives points
            // 10 and 4.5 from the centre.
            float radius = size / 2 * (i % 2 == 1 && inner < 1 ? inner : 1);
            float x = (float) (Math.cos(angle) * radius), y = (float) (Math.sin(angle) * radius);
            if (i == 0) {
                stamp.moveTo(x, y);
            } else {
                stamp.lineTo(x, y);
            }
        }
        stamp.close();
        return stamp;
    }

    @Override
    public void draw(Canvas canvas) {
        Path stamp = stamp();
        Path placed = new Path();
        PathMeasure measure = new PathMeasure(path(), false);
        float[] position = new float[2];
        // At least a pixel apart, so spacing 0 does not loop forever. Spacing 1.5 at size 20 puts
        // stamps 30 apart.
        float step = Math.max(1, spacing * size);
        // The first stamp is at the path's start, so a path of length 0 still gets one stamp.
        for (float d = 0; d <= measure.getLength(); d += step) {
            measure.getPosTan(d, position, null);
            // offset writes into placed, so the stamp stays centred on 0,0 for the next position.
            stamp.offset(position[0], position[1], placed);
            canvas.drawPath(placed, paint);
        }
    }
}
