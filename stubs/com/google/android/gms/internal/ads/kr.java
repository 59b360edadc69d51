// Stand-in for the ads SDK's internal flag names and their set-up. The real ads service is not
// rebuilt here.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adclient.AdsSettings;

public final class kr {
    /** Whether banners load on the background executor. */
    public static final String B8 = "banner_load_in_background";

    private kr() {
    }

    /** Makes sure the flags are there before they are read. */
    public static void b(Context context) {
        AdsSettings.instance.flagStore.putIfAbsent(B8, Boolean.FALSE);
    }
}
