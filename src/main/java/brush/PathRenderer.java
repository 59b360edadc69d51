package brush;

import android.graphics.Canvas;

import drawing.PathEvent;

/**
 * Draws a stroke with a brush: follows the stroke's points and draws all of it so far.
 */
public interface PathRenderer {
    void setShape(BrushStyle shape);

    /**
     * Called for each new point; draw then draws the stroke from its start.
     */
    void onEvent(PathEvent pathEvent);

    void draw(Canvas canvas);
}
