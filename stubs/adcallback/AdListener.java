// Stand-in for the ads SDK's load listener. The real ads service is not rebuilt here.
package adcallback;

public abstract class AdListener {
    public void onAdFailedToLoad(String message) {
    }
}
