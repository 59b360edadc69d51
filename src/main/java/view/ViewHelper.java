package view;

import android.view.View;

import java.util.WeakHashMap;

/**
 * View helpers that work on every API level.
 */
public final class ViewHelper {
    /** The property animators in use, by view. */
    public static final WeakHashMap<View, PropertyAnimator> animators = new WeakHashMap<>();

    private ViewHelper() {
    }

    /** Moves the view sideways by offset pixels, keeping its width. */
    public static void offsetHorizontally(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }

    public static final class LayoutApi {
        private LayoutApi() {
        }

        /** 1 for right-to-left, 0 for left-to-right. */
        public static int getLayoutDirection(View view) {
            return view.getLayoutDirection();
        }
    }
}
