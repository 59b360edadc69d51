// Stand-in for the consent SDK's consent information request. With no consent service here, the
// request logs its parameters and reports the information as updated. The real consent service is
// not rebuilt here.
package components;

import android.content.Context;
import android.util.Log;

import callbacks.InitCallback;
import consent.ConsentParams;
import listeners.InitListener;

public final class InitializationTask implements Runnable {
    public final TaskRunner taskRunner;
    public final Context context;
    public final ConsentParams params;
    public final InitCallback callback;
    public final InitListener listener;

    public InitializationTask(TaskRunner taskRunner, Context context, ConsentParams params,
                              InitCallback callback, InitListener listener) {
        this.taskRunner = taskRunner;
        this.context = context;
        this.params = params;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void run() {
        Log.i("Ads", "consent requested, under age of consent: " + params.tagForUnderAge);
        callback.onConsentInfoUpdated();
    }
}
