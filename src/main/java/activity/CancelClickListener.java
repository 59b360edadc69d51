package activity;

import android.content.DialogInterface;

/**
 * Closes a dialog and does nothing else.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Which button was pressed does not matter; every one only closes.
        dialog.dismiss();
    }
}
