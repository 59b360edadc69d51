/*
 * Dialog button handler that only dismisses the dialog it was clicked in and takes no other
 * action.
 */
package app.activity;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
