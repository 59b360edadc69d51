package controllers;

import android.content.Context;

import executor.TaskExecutor;

/**
 * Holds work back while the device storage is low.
 */
public final class StorageNotLowController extends ConstraintController<Boolean> {
    public StorageNotLowController(Context context, TaskExecutor taskExecutor) {
        super(new StorageNotLowTracker(context, taskExecutor));
    }

    @Override
    public boolean isConstrained(Boolean value) {
        // Never sees null; StorageNotLowTracker always answers true or false.
        return !value;
    }
}
