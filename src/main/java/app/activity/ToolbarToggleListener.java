/*
 * On each click, toggles both toolbars with a 200 ms animation, choosing hide or show from whether
 * the top toolbar is visible.
 */
package app.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.welberel.magicslate.MainActivity;

public final class ToolbarToggleListener implements View.OnClickListener {
    public final MainActivity activity;
    public ToolbarToggleListener(MainActivity main) {
        this.activity = main;
    }

    @Override
    public final void onClick(View v) {
        AnimatorSet animatorSet;

        // Hiding fades the home button to half opacity and the toolbars to transparent, while
        // sliding each toolbar off by its own height: the top one up and the bottom one down. For
        // example, a 120 px top toolbar moves from 0 to -120. ToolbarAnimationListener is attached
        // only on this path.
        if (activity.topToolbar.getVisibility() == View.VISIBLE) {
            animatorSet = new AnimatorSet();
            animatorSet.play(ObjectAnimator.ofFloat(activity.homeButton, "alpha", 1f, 0.5f)).with(ObjectAnimator.ofFloat(activity.topToolbar, "alpha", 1f, 0.0f)).with(ObjectAnimator.ofFloat(activity.topToolbar, "translationY", 0.0f, -activity.topToolbar.getHeight())).with(ObjectAnimator.ofFloat(activity.bottomToolbar, "alpha", 1f, 0.0f)).with(ObjectAnimator.ofFloat(activity.bottomToolbar, "translationY", 0.0f, activity.bottomToolbar.getHeight()));
            animatorSet.addListener(new ToolbarAnimationListener(activity));
        } else {
            // Showing first marks the toolbars as not hidden and saves hide_show_toolbars as
            // false, then animates them back from the same offsets to 0.
            activity.setToolbarsHidden(false);
            activity.settings.putBoolean("hide_show_toolbars", false);
            animatorSet = new AnimatorSet();
            animatorSet.play(ObjectAnimator.ofFloat(activity.homeButton, "alpha", 0.5f, 1f)).with(ObjectAnimator.ofFloat(activity.topToolbar, "alpha", 0.0f, 1f)).with(ObjectAnimator.ofFloat(activity.topToolbar, "translationY", -activity.topToolbar.getHeight(), 0.0f)).with(ObjectAnimator.ofFloat(activity.bottomToolbar, "alpha", 0.0f, 1f)).with(ObjectAnimator.ofFloat(activity.bottomToolbar, "translationY", activity.bottomToolbar.getHeight(), 0.0f));
        }
        animatorSet.setDuration(200);
        animatorSet.start();
    }
}
