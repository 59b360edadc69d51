// Stand-in for the ads SDK's ad unit configuration. The real ads service is not rebuilt here.
package adclient;

public final class AdConfig {
}
