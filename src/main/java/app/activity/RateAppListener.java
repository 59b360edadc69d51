/*
 * When the rate dialog's button is clicked, opens the store page whose address is in the
 * play_store_url string resource, then dismisses the dialog.
 */
package app.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.welberel.magicslate.GalleryViewActivity;
import com.welberel.magicslate.R;

public final class RateAppListener implements DialogInterface.OnClickListener {
    public final GalleryViewActivity activity;

    public RateAppListener(GalleryViewActivity gva) {
        this.activity = gva;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The activity serves as the Context, so the store intent starts from an activity and
        // needs no new-task flag.
        Context ctx = activity;
        // If no app can handle the store url, nothing opens and the dialog is not dismissed here.
        try {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ctx.getString(R.string.play_store_url))));
        } catch (ActivityNotFoundException e) {
            return;
        }
        dialog.dismiss();
    }
}
