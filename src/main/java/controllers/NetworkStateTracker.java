/*
 * Builds a NetworkState from the connectivity service each time the base tracker asks, reading the
 * service rather than the broadcast intent it is passed. Each value therefore shows the active
 * network at the time of reading. The base tracker compares each state with the last one through
 * equals, and only a changed state reaches the controllers, so equals decides when work is
 * rechecked.
 */
package controllers;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import executor.TaskExecutor;

/**
 * The active network's state, read from the connectivity service whenever it announces a change.
 */
public final class NetworkStateTracker extends ConstraintTracker<NetworkStateTracker.NetworkState> {
    public NetworkStateTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor, ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @Override
    public NetworkState readState(Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network counts as not connected.
        boolean connected = info != null && info.isConnected();
        // Metered and roaming are forced false without a connection, so all disconnected states
        // are equal, and a switch between two of them sends no update.
        return new NetworkState(connected, connected && manager.isActiveNetworkMetered(), connected && info.isRoaming());
    }

    public static final class NetworkState {
        public final boolean connected;
        public final boolean metered;
        public final boolean roaming;

        public NetworkState(boolean connected, boolean metered, boolean roaming) {
            this.connected = connected;
            this.metered = metered;
            this.roaming = roaming;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof NetworkState && ((NetworkState) o).connected == connected
                    && ((NetworkState) o).metered == metered && ((NetworkState) o).roaming == roaming;
        }

        @Override
        public int hashCode() {
            // Puts the three flags in separate bits, giving 0 to 7, so equal states always hash
            // alike; for example, connected and roaming gives 1 + 4 = 5.
            return (connected ? 1 : 0) + (metered ? 2 : 0) + (roaming ? 4 : 0);
        }
    }
}
