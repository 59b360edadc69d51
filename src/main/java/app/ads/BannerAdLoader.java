/*
 * Loads a standard banner-size ad for the given request and reports the result to the listener.
 * Depending on two checks, the load either runs at once on the caller's thread or is wrapped in a
 * BannerAdRunnable and handed to ka0.b.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import adsdk.AdRequestParams;
import adsdk.AdSize;

import com.google.android.gms.internal.ads.b50;
import com.google.android.gms.internal.ads.ka0;
import com.google.android.gms.internal.ads.kr;
import com.google.android.gms.internal.ads.us;

import adclient.AdConfig;
import adclient.AdsSettings;

import adcallback.AdListener;

public final class BannerAdLoader {

    @NonNull
    public final AdConfig adConfig;

    public BannerAdLoader(@NonNull final AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public static void loadBannerAd(
            @NonNull final Context context,
            @NonNull final AdRequestParams adRequestParams,
            @NonNull final AdListener adListener) {

            AdSize adSize = AdSize.BANNER;
            kr.b(context);
            // Both checks must hold for the runnable path; otherwise b50 is built with the request
            // and called directly here.
            if ((Boolean) us.k.d() && (Boolean) AdsSettings.instance.flagStore.get(kr.B8)) {
                ka0.b.execute(
                        new BannerAdRunnable(context, adRequestParams, adListener));
            } else {
                (new b50(context, adSize, adRequestParams.adRequest)).a(adListener);
            }
    }
}
