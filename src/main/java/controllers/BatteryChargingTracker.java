/*
 * Turns battery and power broadcasts into a charging flag for the constraint tracker. For a
 * battery-changed intent, readState reads the battery status and counts a full battery as
 * charging. For the power broadcasts it tells connected from disconnected. With no intent the
 * state is unknown (null).
 */
package controllers;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import executor.TaskExecutor;

/**
 * Whether the device is charging, from the battery and power broadcasts; null before any is known.
 */
public final class BatteryChargingTracker extends ConstraintTracker<Boolean> {
    public BatteryChargingTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor, Intent.ACTION_BATTERY_CHANGED, Intent.ACTION_POWER_CONNECTED,
                Intent.ACTION_POWER_DISCONNECTED);
    }

    @Override
    public Boolean readState(Intent intent) {
        if (intent == null) {
            return null;
        }
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        }
        return Intent.ACTION_POWER_CONNECTED.equals(intent.getAction());
    }
}
