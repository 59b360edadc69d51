// Stand-in for the consent SDK's success callback: logs the consent update. The real consent
// service is not rebuilt here.
package callbacks;

import android.util.Log;

public final class InitCallback {
    public void onConsentInfoUpdated() {
        Log.i("Ads", "consent information updated");
    }
}
