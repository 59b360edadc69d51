/*
 * Text view that takes its line height from its text appearance when its own attributes set none,
 * and again whenever setTextAppearance is called, unless textAppearanceLineHeightEnabled resolves
 * to false. resolveDimension returns the first non-negative pixel size among several attribute
 * indices and follows theme attribute references. The constructor checks the view's own line
 * height first, then reads the appearance resource at index 0 and passes it to applyLineHeight.
 */
package text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import attrs.AttributeResolver;
import styleable.Styleables;
import themes.ThemeOverlay;

import com.welberel.magicslate.R;

public final class LineHeightTextView extends AppCompatTextView {
	/**
	 * Stops at the first index that yields a size of zero or more, and returns -1 when none does
	 * or the list is empty; for example, with indices 1 and 2, where 1 is unset and 2 is 24px, the
	 * result is 24.
	 */
	public static int resolveDimension(Context context, TypedArray typedArray, int... indices) {
		int dimension = -1;
		TypedValue typedValue;
		for (int index = 0; index < indices.length && dimension < 0; index++) {
			typedValue = new TypedValue();
			// A theme attribute reference is resolved against the current theme instead of read
			// directly.
			if (typedArray.getValue(indices[index], typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
				// The attribute reference is looked up as a single-entry styled array from the
				// theme, so its own value becomes index 0.
				TypedArray themeAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
				dimension = themeAttributes.getDimensionPixelSize(0, -1);
				themeAttributes.recycle();
			} else {
				dimension = typedArray.getDimensionPixelSize(indices[index], -1);
			}
		}
		return dimension;
	}

	public LineHeightTextView(Context context, AttributeSet attributeSet) {
		// The context is wrapped with a theme overlay before the superclass sees it, and the
		// attributes below are read through the context the view ends up holding.
		super(ThemeOverlay.wrap(context, attributeSet, android.R.attr.textViewStyle, 0), attributeSet, android.R.attr.textViewStyle);
		Context themedContext = getContext();
		if (AttributeResolver.resolveBoolean(themedContext, R.attr.textAppearanceLineHeightEnabled, true)) {
			Resources.Theme theme = themedContext.getTheme();
			TypedArray attributes = theme.obtainStyledAttributes(attributeSet, Styleables.textViewAttrs, android.R.attr.textViewStyle, 0);
			// Indices 1 and 2 are the line-height slots; any value other than -1 means the view
			// sets its own line height.
			boolean hasOwnLineHeight = resolveDimension(themedContext, attributes, 1, 2) != -1;
			attributes.recycle();
			// only fall back to the text appearance when the view sets no line height itself
			if (!hasOwnLineHeight) {
				// The attributes are obtained again because the first array has already been
				// recycled.
				attributes = theme.obtainStyledAttributes(attributeSet, Styleables.textViewAttrs, android.R.attr.textViewStyle, 0);
				// Index 0 holds the text appearance resource, and -1 means the view names none.
				int resourceId = attributes.getResourceId(0, -1);
				attributes.recycle();
				if (resourceId != -1) {
					applyLineHeight(resourceId, theme);
				}
			}
		}
	}

	public final void applyLineHeight(int resId, Resources.Theme theme) {
		TypedArray attributes = theme.obtainStyledAttributes(resId, Styleables.textAppearanceAttrs);
		int lineHeight = resolveDimension(getContext(), attributes, 1, 2);
		attributes.recycle();
		// A negative value means the appearance gives no usable line height, so the current one is
		// kept.
		if (lineHeight >= 0) {
			setLineHeight(lineHeight);
		}
	}

	@Override
	public final void setTextAppearance(Context context, int resId) {
		// The superclass applies the rest of the appearance first, and the line height is then
		// applied on top of it.
		super.setTextAppearance(context, resId);
		if (AttributeResolver.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
			applyLineHeight(resId, context.getTheme());
		}
	}
}
