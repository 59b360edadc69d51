// Stand-in for the ads SDK's internal logger. The real ads service is not rebuilt here.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class ra0 {
    private ra0() {
    }

    /** Logs a warning. */
    public static void g(String message) {
        Log.w("Ads", message);
    }
}
