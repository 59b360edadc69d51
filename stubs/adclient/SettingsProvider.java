// Stand-in for the ads SDK's holder of the current request configuration. The real ads service is
// not rebuilt here.
package adclient;

import java.util.ArrayList;

import adsdk.RequestConfig;

public final class SettingsProvider {
    private static final SettingsProvider INSTANCE = new SettingsProvider();

    public volatile RequestConfig requestConfig = new RequestConfig(-1, -1, null, new ArrayList());

    public static SettingsProvider get() {
        return INSTANCE;
    }
}
