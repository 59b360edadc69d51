// Stand-in for the ads SDK's ad request, built from its builder. The real ads service is not
// rebuilt here.
package adsdk;

import adclient.AdRequest;

public final class AdRequestParams {
    public final AdRequest adRequest;

    public AdRequestParams(Builder builder) {
        this.adRequest = new AdRequest();
    }

    public static final class Builder {
    }
}
