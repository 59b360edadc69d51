package drawing;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * A step that can be undone: the pixels that stood in rect of the drawing before it.
 */
public final class DrawingAction {
    public final Bitmap bitmap;
    /**
     * In drawing-bitmap pixels; the bitmap is exactly the size of rect.
     */
    public final Rect rect;

    public DrawingAction(Bitmap bitmap, Rect rect) {
        this.bitmap = bitmap;
        this.rect = rect;
    }
}
