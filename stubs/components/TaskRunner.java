// Stand-in for the consent SDK's background runner. The real consent service is not rebuilt here.
package components;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TaskRunner {
    public final Executor executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "consent");
        thread.setDaemon(true);
        return thread;
    });
}
