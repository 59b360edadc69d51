package brush;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.DiscretePathEffect;
import android.graphics.EmbossMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * A brush that strokes the finger's path; its kind picks how: a plain or dashed pen, a fill, an
 * eraser, a glow, inner glow or emboss mask, a see-through pencil, a jagged line, rainbow or
 * gradient colours.
 */
public final class StrokeBrush extends FreehandBrush {
    public static final int PEN = 0, FILL = 1, ERASER = 2, GLOW = 3, INNER_GLOW = 4, PENCIL = 5, EMBOSS = 6,
            JAGGED = 7, DASH = 8, RAINBOW = 9, GRADIENT = 10;

    public final int kind;

    public StrokeBrush(int kind, int minWidth, int maxWidth) {
        super(minWidth, maxWidth);
        this.kind = kind;
        applyStyle();
    }

    /**
     * The pencil keeps the RGB and sets alpha to 0xA0: opaque red 0xFFFF0000 becomes 0xA0FF0000.
     */
    @Override
    public void setColor(int color) {
        // the pencil leaves a lighter, see-through line
        paint.setColor(kind == PENCIL ? (color & 0x00FFFFFF) | 0xA0000000 : color);
    }

    @Override
    public void applyStyle() {
        // Stroke width follows size; only the fill brush fills the path.
        plainPaint(kind == FILL ? Paint.Style.FILL : Paint.Style.STROKE, size);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // CLEAR makes the eraser wipe pixels to transparent instead of painting a colour.
        paint.setXfermode(kind == ERASER ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
        // Blur radii scale with size: glow blurs the full size outside the stroke, inner glow half
        // the size inside it.
        paint.setMaskFilter(kind == GLOW ? new BlurMaskFilter(size, BlurMaskFilter.Blur.OUTER)
                : kind == INNER_GLOW ? new BlurMaskFilter(size / 2, BlurMaskFilter.Blur.INNER)
                : kind == EMBOSS ? new EmbossMaskFilter(new float[]{1, 1, 1}, 0.4f, 6, size / 4) : null);
        // Dash and gap are each twice the size: size 4 gives 8 px dashes 8 px apart.
        paint.setPathEffect(kind == DASH ? new DashPathEffect(new float[]{size * 2, size * 2}, 0)
                : kind == JAGGED ? new DiscretePathEffect(size, size) : null);
    }

    @Override
    public void draw(Canvas canvas) {
        // Needs at least one point.
        float[] p = event.points;
        if (kind == RAINBOW) {
            int color = paint.getColor();
            float length = 0;
            for (int i = 2; i + 1 < event.count; i += 2) {
                // Hue follows the distance drawn so far and repeats every 360 px of stroke.
                paint.setColor(Color.HSVToColor(new float[]{length % 360, 1, 1}));
                canvas.drawLine(p[i - 2], p[i - 1], p[i], p[i + 1], paint);
                length += Math.hypot(p[i] - p[i - 2], p[i + 1] - p[i - 1]);
            }
            // Puts back the brush colour that the loop overwrote.
            paint.setColor(color);
            return;
        }
        if (kind == GRADIENT) {
            // from the brush colour to its inverse and back, every eight widths
            int color = paint.getColor();
            // Color.BLACK | ~color inverts the RGB and keeps it opaque: white 0xFFFFFFFF gives
            // black.
            paint.setShader(new LinearGradient(p[0], p[1], p[0] + size * 8, p[1] + size * 8, color,
                    Color.BLACK | ~color, Shader.TileMode.MIRROR));
        }
        canvas.drawPath(path(), paint);
        // Cleared after each draw so the next gradient starts from the stroke's start.
        paint.setShader(null);
    }
}
