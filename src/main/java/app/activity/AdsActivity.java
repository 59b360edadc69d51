/*
 * Sets up ads for the activity. It builds ConsentParams with the under-age flag, creates the
 * shared AppComponents once under a class lock, and queues an InitializationTask on the services'
 * task runner executor. It then rebuilds the ads request configuration from SettingsProvider with
 * invalid values dropped, and hands it to MobileAds before initializing it. Finally it loads a
 * default AdRequestParams into the bannerAdView banner. The content view holding bannerAdView must
 * already be set when initAds runs, because findViewById otherwise returns null and loadAd fails.
 */
package app.activity;

import android.app.Application;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.ra0;
import com.welberel.magicslate.R;

import adclient.SettingsProvider;

import adsdk.AdRequestParams;
import adsdk.RequestConfig;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.InitCallback;

import components.AppComponents;
import components.AppHolder;
import components.AppServices;
import components.InitializationTask;
import components.TaskRunner;

import consent.ConsentParams;

import java.util.ArrayList;
import java.util.List;

import listeners.InitListener;

public class AdsActivity extends AppCompatActivity {

    public final void initAds() {
        ConsentParams.Builder builder = new ConsentParams.Builder();
        builder.tagForUnderAge = true;
        ConsentParams config = new ConsentParams(builder);
        AppComponents component;
        // Locking on AppHolder.class means two callers racing here create only one AppComponents,
        // and every later call reuses the stored instance.
        synchronized (AppHolder.class) {
            if (AppHolder.components == null) {
                Application application = (Application) getApplicationContext();
                AppHolder.components = new AppComponents(application);
            }
            component = AppHolder.components;
        }
        AppServices services = component.servicesProvider.get();
        InitCallback adInitCallback = new InitCallback();
        InitListener adInitListener = new InitListener();
        TaskRunner taskRunner = services.taskRunner;
        // The task is only queued here, and the rest of initAds runs without waiting for it.
        taskRunner.executor.execute(new InitializationTask(
                taskRunner,
                this,
                config,
                adInitCallback,
                adInitListener));

        RequestConfig requestConfig = SettingsProvider.get().requestConfig;
        ArrayList testDeviceIds = new ArrayList<>();
        int childDirectedTag = requestConfig.childDirectedTag;
        // This stays -1 unless the requested under-age tag is -1, 0 or 1; for example, a
        // configured 2 is reported and replaced by -1.
        int underAgeTag = -1;
        // The configured child-directed tag is only checked here, so an out-of-range value is
        // reported but never reaches the new configuration.
        if (childDirectedTag != -1 && childDirectedTag != 0 && childDirectedTag != 1) {
            ra0.g("Invalid value passed to setTagForChildDirectedTreatment: " + childDirectedTag);
        }
        int requestedUnderAgeTag = requestConfig.underAgeTag;
        if (requestedUnderAgeTag != -1 && requestedUnderAgeTag != 0 && requestedUnderAgeTag != 1) {
            ra0.g("Invalid value passed to setTagForUnderAgeOfConsent: " + requestedUnderAgeTag);
        } else {
            underAgeTag = requestedUnderAgeTag;
        }
        String maxAdContentRating = requestConfig.maxAdContentRating;
        // A null or empty rating becomes null, and a non-empty rating is kept only if it is
        // exactly G, PG, T or MA, so "R" or a lower-case "pg" also become null.
        if (maxAdContentRating != null && !"".equals(maxAdContentRating)) {
            if (!"G".equals(maxAdContentRating) && !"PG".equals(maxAdContentRating)
                    && !"T".equals(maxAdContentRating) && !"MA".equals(maxAdContentRating)) {
                ra0.g("Invalid value passed to setMaxAdContentRating: ".concat(maxAdContentRating));
                maxAdContentRating = null;
            }
        } else {
            maxAdContentRating = null;
        }
        testDeviceIds.clear();
        List configuredIds = requestConfig.testDeviceIds;
        // A null id list leaves the copy empty rather than failing.
        if (configuredIds != null) {
            testDeviceIds.addAll(configuredIds);
        }
        // Copy of the current configuration with the child-directed tag always set.
        MobileAds.setRequestConfiguration(new RequestConfig(1, underAgeTag, maxAdContentRating, testDeviceIds));

        // Initialization runs after the request configuration is set, so the configuration is
        // already in place for it.
        MobileAds.initialize(this);

        AdView adView;
        adView = findViewById(R.id.bannerAdView);
        AdRequestParams.Builder requestBuilder = new AdRequestParams.Builder();
        AdRequestParams adRequestParams = new AdRequestParams(requestBuilder);
        adView.loadAd(adRequestParams);
    }
}
