package brush;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Fills the closed region under the finger, where it lifts, with the brush colour: every pixel of
 * the touched colour that joins the touched one, up, down or sideways.
 */
public final class FloodFillBrush extends FreehandBrush {
    public FloodFillBrush() {
        // From 1 to 1 wide, because a fill has no size.
        super(1, 1);
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = event.bitmap;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // The last point is where the finger is now.
        int x = (int) event.points[event.count - 2], y = (int) event.points[event.count - 1];
        // Fills only on action 1, the lift, and only when that point lies on the bitmap.
        if (event.action != 1 || x < 0 || y < 0 || x >= w || y >= h) {
            return;
        }
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int target = pixels[y * w + x];
        int color = paint.getColor();
        // When the touched pixel already has the colour, filled pixels would still match target
        // and be pushed again without end.
        if (target == color) {
            return;
        }
        // Each pixel is recoloured before it is pushed, so it is pushed at most once and w * h
        // entries are enough.
        int[] stack = new int[w * h];
        int top = 0;
        stack[top++] = y * w + x;
        pixels[y * w + x] = color;
        while (top > 0) {
            int i = stack[--top];
            int px = i % w;
            // Left and right neighbours are cut at row edges so the fill does not wrap to the next
            // row. Up and down fall outside the array on the first and last rows.
            int[] next = {px > 0 ? i - 1 : -1, px < w - 1 ? i + 1 : -1, i - w, i + w};
            for (int n : next) {
                if (n >= 0 && n < pixels.length && pixels[n] == target) {
                    pixels[n] = color;
                    stack[top++] = n;
                }
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
