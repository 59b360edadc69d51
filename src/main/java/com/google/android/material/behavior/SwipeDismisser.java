/*
 * Hides a view through an accessibility action, but only when its SwipeDismissBehavior allows the
 * view to be swiped away: the view is shifted one full width sideways and made fully transparent.
 */
package com.google.android.material.behavior;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismisser implements AccessibilityViewCommand {
	public final SwipeDismissBehavior behavior;

	@Override
	public final boolean perform(View view, CommandArguments arguments) {
		SwipeDismissBehavior swipeBehavior = this.behavior;
		if (swipeBehavior.canSwipeDismissView(view)) {
			// In right-to-left layouts, start-to-end means leftward, so the layout direction
			// decides the slide direction; flipped is reused below to mean "move left", and any
			// other swipe direction value moves the view right.
			boolean flipped = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
			int direction = swipeBehavior.swipeDirection;
			// slide the view out to the left when the swipe direction points there
			if ((direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && flipped)
					|| (direction == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !flipped)) {
				flipped = true;
			} else {
				flipped = false;
			}
			int width = view.getWidth();
			if (flipped) {
				// Example: a 300-pixel-wide view moves by -300 when sliding left and by +300
				// otherwise, which puts it just outside its original bounds.
				width = -width;
			}
			ViewCompat.offsetLeftAndRight(view, width);
			view.setAlpha(0.0f);
			return true;
		}
		// False reports to the accessibility framework that the action was not carried out.
		return false;
	}

	public SwipeDismisser(SwipeDismissBehavior behavior) {
		this.behavior = behavior;
	}
}
