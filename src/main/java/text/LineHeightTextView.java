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
	 * Tries each attribute index in order and stops at the first non-negative pixel size; returns
	 * -1 when none is set.
	 */
	public static int resolveDimension(Context context, TypedArray typedArray, int... iArr) {
		int i = -1;
		TypedValue typedValue;
		for (int i2 = 0; i2 < iArr.length && i < 0; i2++) {
			typedValue = new TypedValue();
			// Type 2 is a theme attribute reference, so the dimension is resolved against the
			// current theme instead of read directly.
			if (typedArray.getValue(iArr[i2], typedValue) && typedValue.type == 2) {
				TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
				i = obtainStyledAttributes.getDimensionPixelSize(0, -1);
				obtainStyledAttributes.recycle();
			} else {
				i = typedArray.getDimensionPixelSize(iArr[i2], -1);
			}
		}
		return i;
	}

	public LineHeightTextView(Context context, AttributeSet attributeSet) {
		// The context is wrapped with the theme overlay before the superclass reads its
		// attributes.
		super(ThemeOverlay.wrap(context, attributeSet, android.R.attr.textViewStyle, 0), attributeSet, android.R.attr.textViewStyle);
		Context context2 = getContext();
		if (AttributeResolver.resolveBoolean(context2, R.attr.textAppearanceLineHeightEnabled, true)) {
			Resources.Theme theme = context2.getTheme();
			TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(attributeSet, Styleables.textViewAttrs, android.R.attr.textViewStyle, 0);
			// Indices 1 and 2 hold the view's own line height; a result of 0 still counts as set.
			int resolveDimension = resolveDimension(context2, obtainStyledAttributes, new int[]{1, 2});
			int i;
			if (resolveDimension == -1) {
				i = 0;
			} else {
				i = 1;
			}
			obtainStyledAttributes.recycle();
			// only fall back to the text appearance when the view sets no line height itself
			if (i == 0) {
				// Index 0 holds the text appearance resource; -1 means none was given.
				obtainStyledAttributes = theme.obtainStyledAttributes(attributeSet, Styleables.textViewAttrs, android.R.attr.textViewStyle, 0);
				int resourceId = obtainStyledAttributes.getResourceId(0, -1);
				obtainStyledAttributes.recycle();
				if (resourceId != -1) {
					applyLineHeight(resourceId, theme);
				}
			}
		}
	}

	/**
	 * A negative result means the appearance sets no line height, so the current one is kept.
	 */
	public final void applyLineHeight(int i, Resources.Theme theme) {
		TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(i, Styleables.textAppearanceAttrs);
		int resolveDimension = resolveDimension(getContext(), obtainStyledAttributes, new int[]{1, 2});
		obtainStyledAttributes.recycle();
		if (resolveDimension >= 0) {
			setLineHeight(resolveDimension);
		}
	}

	@Override
	public final void setTextAppearance(Context context, int i) {
		// The superclass applies the rest of the appearance first, then the line height is applied
		// when the theme flag allows it.
		super.setTextAppearance(context, i);
		if (AttributeResolver.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
			applyLineHeight(i, context.getTheme());
		}
	}
}
