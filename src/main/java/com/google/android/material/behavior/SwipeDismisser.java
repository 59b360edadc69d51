package com.google.android.material.behavior;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

import command.ViewCommand;
import view.PropertyAnimator;
import view.ViewHelper;

/**
 * Dismisses a view only when the swipe behavior allows it, by sliding it a full width sideways and
 * hiding it.
 */
public final class SwipeDismisser implements ViewCommand {
	public final SwipeDismissBehavior behavior;

	@Override
	public final boolean dismiss(View view) {
		SwipeDismissBehavior swipeBehavior = this.behavior;
		if (swipeBehavior.canSwipeDismissView(view)) {
			WeakHashMap<View, PropertyAnimator> weakMap = ViewHelper.animators;
			boolean flipped = ViewHelper.LayoutApi.getLayoutDirection(view) == 1;
			int direction = swipeBehavior.swipeDirection;
			// slide the view out to the left when the swipe direction points there
			if ((direction == 0 && flipped) || (direction == 1 && !flipped)) {
				flipped = true;
			} else {
				flipped = false;
			}
			int width = view.getWidth();
			// A leftward slide uses a negative offset: a 300 px wide view moves by -300.
			if (flipped) {
				width = -width;
			}
			ViewHelper.offsetHorizontally(view, width);
			// Alpha 0 hides the view even though it stays laid out.
			view.setAlpha(0.0f);
			return true;
		}
		return false;
	}

	public SwipeDismisser(SwipeDismissBehavior behavior) {
		this.behavior = behavior;
	}
}
