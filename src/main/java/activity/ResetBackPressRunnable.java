package activity;

import com.welberel.magicslate.MainActivity;

/**
 * Ends the time in which a second back press leaves the app.
 */
public final class ResetBackPressRunnable implements Runnable {
    public final MainActivity activity;

    public ResetBackPressRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // After this, a back press starts the wait again instead of leaving.
        activity.backPressedOnce = false;
    }
}
