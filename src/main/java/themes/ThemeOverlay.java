package themes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

/**
 * Applies the theme overlay a view names in its android:theme attribute.
 */
public final class ThemeOverlay {
    private ThemeOverlay() {
    }

    /** The context with the view's overlay on its theme, or the context itself when none is set. */
    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Reads only android:theme, from the view's attributes first, then from its default style
        // attribute and resource.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.theme}, defStyleAttr, defStyleRes);
        // A resource id of 0 means no overlay was named.
        int overlay = array.getResourceId(0, 0);
        // The array is recycled before returning and must not be read after this.
        array.recycle();
        // Without an overlay the caller's own context comes back unwrapped.
        return overlay == 0 ? context : new ContextThemeWrapper(context, overlay);
    }
}
