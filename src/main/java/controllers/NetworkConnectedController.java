/*
 * Gives the base controller a network tracker of its own and judges each network state it reports
 * only by whether a network is connected.
 */
package controllers;

import android.content.Context;

import executor.TaskExecutor;

/**
 * Holds work back while there is no network.
 */
public final class NetworkConnectedController extends ConstraintController<NetworkStateTracker.NetworkState> {
    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super(new NetworkStateTracker(context, taskExecutor));
    }

    @Override
    public boolean isConstrained(NetworkStateTracker.NetworkState value) {
        // Metered and roaming play no part here, and the tracker reports both as false whenever
        // there is no connection.
        return !value.connected;
    }
}
