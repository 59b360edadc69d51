// Stand-in for the ads SDK's internal banner load: with no ads service here, every load ends with
// the listener told that no ad was found. The real ads service is not rebuilt here.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adcallback.AdListener;
import adclient.AdRequest;
import adsdk.AdSize;

public final class b50 {
    public final AdSize size;

    public b50(Context context, AdSize size, AdRequest request) {
        this.size = size;
    }

    /** Loads the banner and tells the listener how it went. */
    public void a(AdListener listener) {
        listener.onAdFailedToLoad("No ad for a " + size.width + "x" + size.height + " banner");
    }
}
