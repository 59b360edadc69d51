/*
 * Handles a tap in the background colour list. It reads the tapped colour from the adapter and
 * applies it to the canvas and to the swatch view. It then stores it under
 * drawing_background_color in the activity's settings and dismisses the dialog holding the list.
 */
package activity;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.welberel.magicslate.MainActivity;

/**
 * Makes the chosen colour the drawing's background, keeps it and closes the dialog.
 */
public final class BackgroundColorItemListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public BackgroundColorItemListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast takes the adapter's items to be boxed Integer colours.
        int color = (Integer) parent.getItemAtPosition(position);
        activity.drawingView.setDrawingBackground(color);
        activity.backgroundColorView.setBackgroundColor(color);
        activity.settings.putInt("drawing_background_color", color);
        dialog.dismiss();
    }
}
