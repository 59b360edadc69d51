/*
 * Shows a short toast with the save_picture string. SavePictureRunnable posts it to the UI thread
 * after a successful save, because a toast needs a looper thread.
 */
package app.activity;

import android.widget.Toast;

import com.welberel.magicslate.MainActivity;
import com.welberel.magicslate.R;

public final class ShowSavedToastRunnable implements Runnable {
    public final MainActivity activity;

    public ShowSavedToastRunnable(MainActivity main) {
        this.activity = main;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, activity.getResources().getString(R.string.save_picture), Toast.LENGTH_SHORT).show();
    }
}
