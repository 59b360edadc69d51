package brush;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.Arrays;
import java.util.List;

import shape.CircleShape;
import shape.DashedLineShape;
import shape.FilledCircleShape;
import shape.FilledRectShape;
import shape.FilledRectTwoStepShape;
import shape.LineShape;
import shape.RectShape;
import shape.RectTwoStepShape;
import shape.ShapeDrawer;

/**
 * The thirty brushes, the current one with its colour, and the renderer that draws with it.
 */
public final class BrushSettings {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * currentBrush is an index into this list, so the order fixes each brush's number. For the
     * brush classes, the last two numbers are the smallest and largest width.
     */
    public final List<BrushStyle> brushes = Arrays.asList(
            new StampBrush(2, 1, -Math.PI / 4, 0, 4, 80),          // 0 calligraphy
            new StrokeBrush(StrokeBrush.PEN, 2, 60),               // 1 pen
            new StrokeBrush(StrokeBrush.FILL, 2, 40),              // 2 fill
            new StrokeBrush(StrokeBrush.ERASER, 10, 120),          // 3 eraser
            new StrokeBrush(StrokeBrush.GLOW, 4, 60),              // 4 glow
            new StrokeBrush(StrokeBrush.INNER_GLOW, 6, 80),        // 5 inner glow
            new SprayBrush(SprayBrush.DOTS, 10, 100),              // 6 airbrush
            new StrokeBrush(StrokeBrush.PENCIL, 1, 8),             // 7 pencil
            new StampBrush(5, 0.45f, -Math.PI / 2, 1.5f, 10, 80),  // 8 stamp 1: star
            new StampBrush(3, 1, -Math.PI / 2, 1.5f, 10, 80),      // 9 stamp 2: triangle
            new StampBrush(4, 1, -Math.PI / 2, 1.5f, 10, 80),      // 10 stamp 3: diamond
            new StampBrush(4, 0.35f, -Math.PI / 2, 1.5f, 10, 80),  // 11 stamp 4: four-pointed star
            new StrokeBrush(StrokeBrush.EMBOSS, 6, 80),            // 12 emboss
            new StrokeBrush(StrokeBrush.JAGGED, 4, 60),            // 13 jagged line
            new StampBrush(6, 1, 0, 1.5f, 10, 80),                 // 14 stamp 5: hexagon
            new StrokeBrush(StrokeBrush.DASH, 2, 40),              // 15 dash pen
            new FloodFillBrush(),                                  // 16 flood fill
            new StrokeBrush(StrokeBrush.RAINBOW, 4, 60),           // 17 rainbow
            new StrokeBrush(StrokeBrush.GRADIENT, 6, 80),          // 18 gradient
            new SprayBrush(SprayBrush.BALLOONS, 10, 100),          // 19 balloon airbrush
            new LineShape(2, 40),                                  // 20 line
            new DashedLineShape(4, 6),                             // 21 dotted line, under 8 wide so its caps leave gaps
            new RectShape(2, 40),                                  // 22 rectangle
            new RectTwoStepShape(2, 40),                           // 23 square
            new CircleShape(2, 40),                                // 24 circle
            new SprayBrush(SprayBrush.OVALS, 10, 100),             // 25 oval airbrush
            new SprayBrush(SprayBrush.SQUARES, 10, 100),           // 26 square airbrush
            new FilledRectShape(2, 40),                            // 27 filled rectangle
            new FilledRectTwoStepShape(2, 40),                     // 28 filled square
            new FilledCircleShape(2, 40));                         // 29 filled circle
    /**
     * Draws with any current brush that does not render its own strokes.
     */
    public final ShapeDrawer shapeDrawer = new ShapeDrawer();
    /**
     * Set only by refresh.
     */
    public PathRenderer renderer;
    /**
     * Index into brushes; call refresh after changing it, because renderer and the brush's colour
     * are set only there.
     */
    public int currentBrush;
    public int color = Color.BLACK;
    /** Run after each change of brush, size or colour, as by a preview. */
    public Runnable onChange;

    public BrushSettings() {
        // renderer is null until refresh has run once.
        refresh();
    }

    public BrushStyle current() {
        return brushes.get(currentBrush);
    }

    /** Makes the current brush the one that draws, in the current colour. */
    public void refresh() {
        BrushStyle brush = current();
        brush.setColor(color);
        brush.applyStyle();
        // A brush that is a PathRenderer draws itself; any other brush goes to the shared shape
        // drawer.
        renderer = brush instanceof PathRenderer ? (PathRenderer) brush : shapeDrawer;
        // For a FreehandBrush this does nothing, since its setShape is empty.
        renderer.setShape(brush);
        changed();
    }

    /** Sets the current brush's width, from 0 (its smallest) to 1 (its largest). */
    public void setSize(float size) {
        BrushStyle brush = current();
        // Linear between the brush's limits: the eraser, 10 to 120, at size 0.5 gets width 65.
        brush.setWidth(brush.minWidth + size * (brush.maxWidth - brush.minWidth));
        // The paint's stroke width, masks and effects are set again for the new size.
        brush.applyStyle();
        changed();
    }

    public void setColor(int color) {
        this.color = color;
        // Only the current brush takes the colour now; another brush gets it when refresh makes it
        // current.
        current().setColor(color);
        changed();
    }

    public void changed() {
        // onChange is optional.
        if (onChange != null) {
            onChange.run();
        }
    }
}
