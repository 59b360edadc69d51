// Stand-in for the ads SDK's settings store. The real ads service is not rebuilt here.
package adclient;

import java.util.concurrent.ConcurrentHashMap;

public final class AdsSettings {
    public static final AdsSettings instance = new AdsSettings();

    /** Flag values by name. */
    public final ConcurrentHashMap<String, Object> flagStore = new ConcurrentHashMap<>();
}
