// Stand-in for the ads SDK's internal background executor. The real ads service is not rebuilt here.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ka0 {
    public static final Executor b = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "ads-background");
        thread.setDaemon(true);
        return thread;
    });

    private ka0() {
    }
}
