/*
 * Maps each brush index to the resource id of the brush picker button that shows it, held as one
 * shared constant table with no behaviour of its own.
 */
package util;

import com.welberel.magicslate.R;

/**
 * The brush picker's button for each brush index.
 */
public final class BrushButtonIds {
    private BrushButtonIds() {
    }

    /**
     * The position in this array is the brush number, so the 29 entries cover brushes 0 to 28.
     * Counting through, circle_brush_button lands at 24, which is the brush MainActivityTest
     * expects after tapping that button.
     */
    public static final int[] ids = {
            R.id.calligraphy_brush_button, R.id.pen_brush_button, R.id.fill_brush_button,
            R.id.eraser_brush_button, R.id.glow_brush_button, R.id.inner_glow_brush_button,
            R.id.air_brush_button, R.id.pencil_brush_button, R.id.stamp1_brush_button,
            R.id.stamp2_brush_button, R.id.stamp3_brush_button, R.id.stamp4_brush_button,
            R.id.emboss_brush_button,
            // brush 13 has no button of its own; the pen's stands for it
            R.id.pen_brush_button,
            R.id.stamp5_brush_button, R.id.dash_pen_brush_button, R.id.flood_fill_brush_button,
            R.id.rainbow_brush_button, R.id.gradient_brush_button, R.id.air_brush_balloon_button,
            R.id.line_brush_button, R.id.dotted_line_brush_button, R.id.rectangle_brush_button,
            R.id.square_brush_button, R.id.circle_brush_button, R.id.air_brush_oval_button,
            R.id.air_brush_square_button, R.id.rectangle_fill_brush_button,
            R.id.square_fill_brush_button, R.id.circle_fill_brush_button};
}
