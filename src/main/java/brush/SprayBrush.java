/*
 * Sprays random drops around each point of a stroke. onEvent turns only the points that arrived
 * since its last call into drops and keeps them. The first event of a stroke (action 0) clears the
 * old ones. draw repaints every stored drop, so the spray stays fixed while the stroke is redrawn.
 */
package brush;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Random;

import drawing.PathEvent;

/**
 * An airbrush: sprays drops around each point of the path, as fine dots, balloons, ovals or
 * squares.
 */
public final class SprayBrush extends FreehandBrush {
    public static final int DOTS = 0, BALLOONS = 1, OVALS = 2, SQUARES = 3;

    public final int kind;
    /** x, y and radius of each drop of the stroke. */
    public final ArrayList<float[]> drops = new ArrayList<>();
    public final Random random = new Random();
    /**
     * Index of the next x in the event's point array that has not been sprayed yet.
     */
    public int sprayed;

    public SprayBrush(int kind, int minWidth, int maxWidth) {
        super(minWidth, maxWidth);
        this.kind = kind;
        applyStyle();
    }

    @Override
    public void applyStyle() {
        plainPaint(kind == BALLOONS ? Paint.Style.STROKE : Paint.Style.FILL, 2);
    }

    @Override
    public void onEvent(PathEvent pathEvent) {
        super.onEvent(pathEvent);
        if (pathEvent.action == 0) {
            drops.clear();
            sprayed = 0;
        }
        for (; sprayed + 1 < pathEvent.count; sprayed += 2) {
            // Dots grow in number with width: width 20 gives 10 drops per point, and widths under
            // 8 give 4. Other kinds add 2 drops per point.
            int count = kind == DOTS ? Math.max(4, width / 2) : 2;
            for (int i = 0; i < count; i++) {
                double angle = random.nextDouble() * 2 * Math.PI;
                // The square root spreads drops evenly over the disc of radius size instead of
                // bunching them at its centre.
                double distance = Math.sqrt(random.nextDouble()) * size;
                // For size 50, balloons get radius 5 to 20, and ovals and squares get 7.5. Dots
                // stay 1 to 2.5 px at any size.
                float radius = kind == DOTS ? 1 + random.nextFloat() * 1.5f
                        : size * (kind == BALLOONS ? 0.1f + 0.3f * random.nextFloat() : 0.15f);
                drops.add(new float[]{pathEvent.points[sprayed] + (float) (Math.cos(angle) * distance),
                        pathEvent.points[sprayed + 1] + (float) (Math.sin(angle) * distance), radius});
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        for (float[] drop : drops) {
            float x = drop[0], y = drop[1], r = drop[2];
            if (kind == OVALS) {
                canvas.drawOval(x - r * 1.5f, y - r, x + r * 1.5f, y + r, paint);
            } else if (kind == SQUARES) {
                canvas.drawRect(x - r, y - r, x + r, y + r, paint);
            } else {
                canvas.drawCircle(x, y, r, paint);
            }
        }
    }
}
