/*
 * Checks which thread BannerAdLoader.loadBannerAd reports on, across settings of us.k.value and
 * the flagStore entry kr.B8. Each load gives the loader a Result listener. It then blocks until
 * onAdFailedToLoad records the failure message and the name of the thread that ran it. The test
 * compares that name with the test thread's name under three flag settings. flagsOff turns both
 * flags off again after each test.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import adcallback.AdListener;
import adclient.AdsSettings;
import adsdk.AdRequestParams;

import com.google.android.gms.internal.ads.kr;
import com.google.android.gms.internal.ads.us;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job C2: a banner loads on the ads executor when both flags are on, else on the calling thread. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdLoaderTest {
    /**
     * Only onAdFailedToLoad completes the future. A load that never calls it makes load time out.
     */
    static final class Result extends AdListener {
        final CompletableFuture<String> thread = new CompletableFuture<>();
        String message;

        @Override public void onAdFailedToLoad(String message) {
            // The message is stored before the future completes, so a caller that returns from get
            // reads it filled in.
            this.message = message;
            thread.complete(Thread.currentThread().getName());
        }
    }

    String load(Result result) throws Exception {
        BannerAdLoader.loadBannerAd(RuntimeEnvironment.getApplication(),
                new AdRequestParams(new AdRequestParams.Builder()), result);
        // Waits at most five seconds. A callback that never arrives raises TimeoutException and
        // fails the test.
        return result.thread.get(5, TimeUnit.SECONDS);
    }

    @After
    public void flagsOff() {
        us.k.value = false;
        // Both flags are reset after every test, so each test starts with the loader on its
        // calling-thread path.
        AdsSettings.instance.flagStore.put(kr.B8, false);
    }

    @Test
    public void loadsABannerOnTheExecutorOnlyWhenBothFlagsAreOn() throws Exception {
        String caller = Thread.currentThread().getName();
        Result here = new Result();
        assertEquals(caller, load(here));
        // The failure message from the loader must mention 320x50.
        assertTrue(here.message.contains("320x50"));

        us.k.value = true;
        // Setting us.k.value alone still leaves the callback on the caller's thread.
        assertEquals(caller, load(new Result()));

        AdsSettings.instance.flagStore.put(kr.B8, true);
        Result background = new Result();
        // Only with kr.B8 also set does the callback arrive on a different thread.
        assertNotEquals(caller, load(background));
        assertTrue(background.message.contains("320x50"));
    }
}
