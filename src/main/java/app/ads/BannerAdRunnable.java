/*
 * Carries a context, request and listener so that the same b50 banner load that BannerAdLoader can
 * do inline runs later as a Runnable. The size is always BANNER.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adsdk.AdRequestParams;
import adsdk.AdSize;

import com.google.android.gms.internal.ads.b50;

import adclient.AdRequest;

import adcallback.AdListener;

public final class BannerAdRunnable implements Runnable {

    @NonNull
    public final Context context;
    @NonNull
    public final AdSize bannerSize;
    @Nullable
    public final AdRequestParams adRequestParams;
    @NonNull
    public final AdListener adListener;

    public BannerAdRunnable(
            Context context,
            @Nullable AdRequestParams adRequestParams,
            @NonNull AdListener adListener) {
        this.context = context;
        this.bannerSize = AdSize.BANNER;
        this.adRequestParams = adRequestParams;
        this.adListener = adListener;
    }

    @Override
    public final void run() {
        // A null AdRequestParams passes a null request on to b50 instead of failing here.
        AdRequest adRequest = (this.adRequestParams == null) ? null : this.adRequestParams.adRequest;
        new b50(this.context, this.bannerSize, adRequest).a(this.adListener);
    }
}
