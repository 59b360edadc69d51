package styleable;

import com.welberel.magicslate.R;

/**
 * Attribute arrays read by text.LineHeightTextView, sorted by id as obtainStyledAttributes needs.
 */
public final class Styleables {
    /**
     * Not instantiable. textAppearanceAttrs is the same array object as textViewAttrs, so both
     * read identical indices.
     */
    private Styleables() {
    }

    /** 0 the text appearance, 1 android:lineHeight, 2 lineHeight. */
    public static final int[] textViewAttrs = {
            android.R.attr.textAppearance, android.R.attr.lineHeight, R.attr.lineHeight};

    /** The same indices, read from a text appearance style. */
    public static final int[] textAppearanceAttrs = textViewAttrs;
}
