/*
 * Marks work as held back while the tracker reports the battery low (false). The tracker is built
 * here from the same context and executor.
 */
package controllers;

import android.content.Context;

import executor.TaskExecutor;

/**
 * Holds work back while the battery is low.
 */
public final class BatteryNotLowController extends ConstraintController<Boolean> {
    public BatteryNotLowController(Context context, TaskExecutor taskExecutor) {
        super(new BatteryNotLowTracker(context, taskExecutor));
    }

    @Override
    public boolean isConstrained(Boolean value) {
        return !value;
    }
}
