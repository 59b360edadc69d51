// Stand-in for the ads SDK's entry point: keeps the request configuration and logs its start.
// The real ads service is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import adclient.SettingsProvider;
import adsdk.RequestConfig;

public final class MobileAds {
    private MobileAds() {
    }

    public static void setRequestConfiguration(RequestConfig config) {
        SettingsProvider.get().requestConfig = config;
    }

    /**
     * Only logs here; the SDK's initialize starts its ad services.
     */
    public static void initialize(Context context) {
        Log.i("Ads", "initialized for " + context.getPackageName());
    }
}
