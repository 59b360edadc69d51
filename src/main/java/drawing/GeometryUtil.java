package drawing;

/**
 * Plane geometry for the shape brushes.
 */
public final class GeometryUtil {
    private GeometryUtil() {
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Moves the anchor corner (x1, y1) so that the rectangle from it to (x2, y2) is a square as
     * wide as the longer side of the drag; returns the new corner as {x, y}.
     */
    public static float[] adjustCorner(float x1, float y1, float x2, float y2) {
        float side = Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1));
        // Example: from (0, 0) to (30, 10) the side is 30 and the corner becomes (0, -20), keeping
        // (x2, y2) fixed.
        return new float[]{x2 - (x2 >= x1 ? side : -side), y2 - (y2 >= y1 ? side : -side)};
    }
}
