package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The executors that constraint tracking runs its work on.
 */
public class TaskExecutor {
    /** Runs tasks on the main thread, where state changes reach the controllers. */
    public final Executor mainThreadExecutor = new Handler(Looper.getMainLooper())::post;
}
