package app.activity;

import android.content.DialogInterface;

import com.welberel.magicslate.GalleryViewActivity;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Reading the field makes sure the activity class is initialized.
        int marker = GalleryViewActivity.GALLERY_INIT_MARKER;
        // Closes the dialog and does nothing else.
        dialog.dismiss();
    }
}
