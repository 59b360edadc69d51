package controllers;

import android.content.Context;

import executor.TaskExecutor;

/**
 * Holds work back unless the network is connected and not roaming.
 */
public final class NetworkNotRoamingController extends ConstraintController<NetworkStateTracker.NetworkState> {
    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super(new NetworkStateTracker(context, taskExecutor));
    }

    @Override
    public boolean isConstrained(NetworkStateTracker.NetworkState value) {
        // Metered networks pass; a roaming connection holds work back even while connected.
        return !value.connected || value.roaming;
    }
}
