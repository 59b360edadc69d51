package gallery;

import android.net.Uri;

/**
 * A saved drawing in the gallery: a media store uri, or a file path before Android 10.
 */
public final class GalleryImage {
    /**
     * isUri tells which of uri and path is set; the other is null.
     */
    public final boolean isUri;
    public final Uri uri;
    public final String path;
    public boolean selected;

    public GalleryImage(Uri uri) {
        this.isUri = true;
        this.uri = uri;
        this.path = null;
    }

    public GalleryImage(String path) {
        this.isUri = false;
        this.uri = null;
        this.path = path;
    }
}
