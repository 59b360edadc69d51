// Stand-in for the ads SDK's client-side request. The real ads service is not rebuilt here.
package adclient;

public final class AdRequest {
}
