/*
 * Drives WorkConstraintsTracker through faked battery, connectivity and storage broadcasts on
 * Robolectric's main looper. Every list of work ids the tracker passes to its callback is recorded
 * in reports. Each helper changes one device state, sends the matching broadcast, and idles the
 * main looper so queued receiver work runs before the next assertion. setUp starts every test
 * charging at 80 percent on a non-roaming Wi-Fi network, so ids are reported until a test changes
 * that state.
 */
package app.constraints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;

import executor.TaskExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Job B1: work ids reach the callback only while no constraint holds them back. */
@RunWith(RobolectricTestRunner.class)
public class WorkConstraintsTrackerTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds one entry per callback call, in order. A report can be an empty list while every id is
     * held back.
     */
    final List<List<String>> reports = new ArrayList<>();
    WorkConstraintsTracker tracker;

    @Before
    public void setUp() {
        // The device state is set before the tracker is built, so the tracker starts from a state
        // that holds nothing back.
        battery(BatteryManager.BATTERY_STATUS_CHARGING, 80);
        network(ConnectivityManager.TYPE_WIFI, false);
        tracker = new WorkConstraintsTracker(app, new TaskExecutor(), reports::add);
    }

    void battery(int status, int level) {
        // With EXTRA_SCALE set to 100, the level reads as a percentage. 10 is the low-battery
        // case, while 80 and 90 are not low.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Idling the main looper runs any receiver work queued by the broadcast before the helper
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void network(int type, boolean roaming) {
        // The network is always connected and available. Between calls only its type and roaming
        // flag change.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        info.setRoaming(roaming);
        // The active network is replaced before CONNECTIVITY_ACTION is sent, so a receiver that
        // queries ConnectivityManager sees the new network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    List<String> lastReport() {
        // Returns null, not an empty list, when no report has arrived yet.
        return reports.isEmpty() ? null : reports.get(reports.size() - 1);
    }

    @Test
    public void reportsTheIdsNothingBlocks() {
        tracker.replaceWorkIds(Arrays.asList("upload", "sync"));
        assertEquals(Arrays.asList("upload", "sync"), lastReport());
    }

    @Test
    public void holdsAnIdBackWhileItsConstraintIsUnmetAndReportsItOnceMet() {
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 80);
        // Discharging holds the id back, so any report made by this call must be empty.
        tracker.replaceWorkIds(Arrays.asList("upload"));
        for (List<String> report : reports) {
            assertTrue(report.isEmpty());
        }
        battery(BatteryManager.BATTERY_STATUS_CHARGING, 80);
        assertEquals(Arrays.asList("upload"), lastReport());

        // a low battery, low storage, a metered or a roaming network each hold it back again
        battery(BatteryManager.BATTERY_STATUS_CHARGING, 10);
        // After each blocking change isConstrained("upload") reads false. It turns true once
        // storage is OK again and every condition holds.
        assertFalse(tracker.isConstrained("upload"));
        battery(BatteryManager.BATTERY_STATUS_CHARGING, 80);
        network(ConnectivityManager.TYPE_MOBILE, false);
        assertFalse(tracker.isConstrained("upload"));
        network(ConnectivityManager.TYPE_WIFI, true);
        assertFalse(tracker.isConstrained("upload"));
        network(ConnectivityManager.TYPE_WIFI, false);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_DEVICE_STORAGE_LOW));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tracker.isConstrained("upload"));
        app.sendStickyBroadcast(new Intent(Intent.ACTION_DEVICE_STORAGE_OK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tracker.isConstrained("upload"));
    }

    @Test
    public void aBroadcastThatChangesSeveralStatesReportsNoIdThatTheNewStateBlocks() {
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 90);
        tracker.replaceWorkIds(Arrays.asList("a", "b"));
        reports.clear();
        // One broadcast turns charging on and drops the level from 90 to 12 at once. No report may
        // contain either id, because the low level still blocks both.
        battery(BatteryManager.BATTERY_STATUS_CHARGING, 12);
        assertTrue(reports.stream().allMatch(List::isEmpty));
        battery(BatteryManager.BATTERY_STATUS_CHARGING, 90);
        assertEquals(Arrays.asList("a", "b"), lastReport());
        reports.clear();
        // Moving from Wi-Fi to mobile may produce only empty reports.
        network(ConnectivityManager.TYPE_MOBILE, false);
        assertTrue(reports.stream().allMatch(List::isEmpty));
    }

    @Test
    public void resetStopsFurtherReports() {
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 80);
        tracker.replaceWorkIds(Arrays.asList("upload"));
        tracker.reset();
        // Counting after reset and before a charging broadcast that would otherwise report upload
        // shows that the broadcast adds nothing.
        int before = reports.size();
        battery(BatteryManager.BATTERY_STATUS_CHARGING, 80);
        assertEquals(before, reports.size());
    }
}
