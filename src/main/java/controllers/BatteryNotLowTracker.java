/*
 * Turns battery broadcasts into a battery-not-low flag for the constraint tracker. A
 * battery-changed intent is judged by level over scale. The okay and low broadcasts answer
 * directly, and a missing intent gives null.
 */
package controllers;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import executor.TaskExecutor;

/**
 * Whether the battery is above the low level (15 %), from the battery broadcasts; null before any
 * is known.
 */
public final class BatteryNotLowTracker extends ConstraintTracker<Boolean> {
    public static final float LOW_LEVEL = 0.15f;

    public BatteryNotLowTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor, Intent.ACTION_BATTERY_CHANGED, Intent.ACTION_BATTERY_OKAY,
                Intent.ACTION_BATTERY_LOW);
    }

    @Override
    public Boolean readState(Intent intent) {
        if (intent == null) {
            return null;
        }
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            // An unknown status counts as not low. Level 15 of 100 gives exactly 0.15, which
            // counts as low, while 16 gives true. If both extras are missing, -1/-1 gives 1, which
            // counts as not low.
            return status == BatteryManager.BATTERY_STATUS_UNKNOWN || level / (float) scale > LOW_LEVEL;
        }
        return Intent.ACTION_BATTERY_OKAY.equals(intent.getAction());
    }
}
