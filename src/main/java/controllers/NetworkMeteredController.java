package controllers;

import android.content.Context;

import executor.TaskExecutor;

/**
 * Work that may run on a metered network: any connection will do, metered or not, so this holds
 * work back only while there is no network. (Every id goes to every controller, so requiring a
 * metered network here would block each id that the unmetered controller lets through.)
 */
public final class NetworkMeteredController extends ConstraintController<NetworkStateTracker.NetworkState> {
    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super(new NetworkStateTracker(context, taskExecutor));
    }

    @Override
    public boolean isConstrained(NetworkStateTracker.NetworkState value) {
        // The same test as NetworkConnectedController; the metered flag is not read, so unmetered
        // networks pass too.
        return !value.connected;
    }
}
