package controllers;

import android.content.Context;
import android.content.Intent;

import executor.TaskExecutor;

/**
 * Whether the device storage is not low, from the storage broadcasts; not low until told otherwise.
 */
public final class StorageNotLowTracker extends ConstraintTracker<Boolean> {
    public StorageNotLowTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor, Intent.ACTION_DEVICE_STORAGE_LOW, Intent.ACTION_DEVICE_STORAGE_OK);
    }

    @Override
    public Boolean readState(Intent intent) {
        // No sticky broadcast counts as not low; any action but LOW, OK included, gives true.
        return intent == null || !Intent.ACTION_DEVICE_STORAGE_LOW.equals(intent.getAction());
    }
}
