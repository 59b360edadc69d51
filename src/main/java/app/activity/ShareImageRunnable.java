/*
 * Opens a chooser, titled with the share_drawing string, that shares the image at shareUri with an
 * ACTION_SEND intent; a null uri does nothing.
 */
package app.activity;

import android.content.Intent;
import android.net.Uri;

import com.welberel.magicslate.MainActivity;
import com.welberel.magicslate.R;

public final class ShareImageRunnable implements Runnable {
    public final MainActivity activity;
    public final Uri shareUri;

    public ShareImageRunnable(MainActivity main, Uri shareUri) {
        this.activity = main;
        this.shareUri = shareUri;
    }

    @Override
    public final void run() {
        MainActivity main = activity;
        Uri uri = shareUri;
        if (uri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // This gives the receiving app temporary read access to the content uri, which it
            // could not otherwise open.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The mime type is taken from the content resolver for the uri, not set by hand.
            shareIntent.setDataAndType(uri, main.getContentResolver().getType(uri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

            main.startActivity(Intent.createChooser(shareIntent, main.getResources().getString(R.string.share_drawing)));
        }
    }
}
