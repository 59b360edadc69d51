package app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.welberel.magicslate.MainActivity;

/**
 * At the end of the hiding slide, takes the toolbars out of the layout and remembers them hidden.
 */
public final class ToolbarAnimationListener extends AnimatorListenerAdapter {
    public final MainActivity activity;

    public ToolbarAnimationListener(MainActivity main) {
        this.activity = main;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Runs only once the slide has ended, so the toolbars leave the layout after they are out
        // of sight.
        activity.setToolbarsHidden(true);
        // The hidden state is kept in settings.
        activity.settings.putBoolean("hide_show_toolbars", true);
    }
}
