/*
 * Gives the base controller its own network tracker and lets work through only on a connected
 * network that the service does not report as metered.
 */
package controllers;

import android.content.Context;

import executor.TaskExecutor;

/**
 * Holds work back unless the network is connected and unmetered.
 */
public final class NetworkUnmeteredController extends ConstraintController<NetworkStateTracker.NetworkState> {
    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super(new NetworkStateTracker(context, taskExecutor));
    }

    @Override
    public boolean isConstrained(NetworkStateTracker.NetworkState value) {
        // Metered is always false when not connected, so the connected check is what holds work
        // back when the network is lost.
        return !value.connected || value.metered;
    }
}
