package imageloader;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The threads pictures load on: decoding in the background, delivery on the main thread.
 */
public final class MediaStoreHelper {
    private static final MediaStoreHelper INSTANCE = new MediaStoreHelper();

    /**
     * One thread, so loads run one at a time in the order asked.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainThread = new Handler(Looper.getMainLooper());

    public static MediaStoreHelper get() {
        return INSTANCE;
    }
}
