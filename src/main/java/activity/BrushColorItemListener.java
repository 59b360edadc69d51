/*
 * Handles a tap in the brush colour list. The tapped colour goes to the canvas's brush settings,
 * which recolour the current brush and run their change hook. The colour is then stored under
 * drawing_brush_color and the dialog is dismissed.
 */
package activity;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.welberel.magicslate.MainActivity;

/**
 * Makes the chosen colour the brush colour, keeps it and closes the dialog.
 */
public final class BrushColorItemListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public BrushColorItemListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int color = (Integer) parent.getItemAtPosition(position);
        activity.drawingView.getBrushSettings().setColor(color);
        activity.settings.putInt("drawing_brush_color", color);
        dialog.dismiss();
    }
}
