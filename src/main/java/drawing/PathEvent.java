package drawing;

import android.graphics.Bitmap;

import java.util.Arrays;

/**
 * The points of the stroke being drawn, x and y in turn, and the touch action of the latest one.
 */
public final class PathEvent {
    public float[] points = new float[64];
    /** The number of coordinates in points, twice the number of points. */
    public int count;
    /** 0 down, 2 move, 1 up, as in MotionEvent. */
    public int action;
    /** The bitmap that the stroke is drawn on. */
    public Bitmap bitmap;

    public void add(float x, float y) {
        // Doubles when full; the first 64 floats hold 32 points.
        if (count + 2 > points.length) {
            points = Arrays.copyOf(points, points.length * 2);
        }
        points[count++] = x;
        points[count++] = y;
    }
}
