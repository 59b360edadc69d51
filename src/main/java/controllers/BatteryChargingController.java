package controllers;

import android.content.Context;

import executor.TaskExecutor;

/**
 * Holds work back while the device is not charging.
 */
public final class BatteryChargingController extends ConstraintController<Boolean> {
    public BatteryChargingController(Context context, TaskExecutor taskExecutor) {
        super(new BatteryChargingTracker(context, taskExecutor));
    }

    @Override
    public boolean isConstrained(Boolean value) {
        // Work waits unless the tracker reports charging.
        return !value;
    }
}
