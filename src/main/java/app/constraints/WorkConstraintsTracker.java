/*
 * Tracks work ids against seven constraint controllers for battery, storage and network state, and
 * tells one callback which ids no controller is blocking. Callers set the tracked ids with
 * replaceWorkIds, and the controllers call onConstraintMet back. Each reported id is then checked
 * against every controller's current value by isConstrained. These methods and reset all hold the
 * same lock, so calls from different threads run one at a time.
 */
package app.constraints;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;

import logging.Logger;

import controllers.BatteryChargingController;
import controllers.BatteryNotLowController;
import controllers.ConstraintController;
import controllers.NetworkConnectedController;
import controllers.NetworkMeteredController;
import controllers.NetworkNotRoamingController;
import controllers.NetworkUnmeteredController;
import controllers.StorageNotLowController;

import executor.TaskExecutor;

/**
 * A message dispatcher that aggregates all of
 * {@link ConstraintController}s.  If all of the constraints are met for a particular
 * work spec, it is reported back to the callback.
 */
public final class WorkConstraintsTracker implements ConstraintController.ConstraintListener {

    public static final String TAG = Logger.tag("WorkConstraintsTracker");

    /**
     * May be null, in which case matches are still filtered but never reported.
     */
    public final ConstraintsCallback callback;
    public final ConstraintController<?>[] controllers;
    /**
     * Guards the controllers' ids and listeners. Java monitors are reentrant, so onConstraintMet
     * can call isConstrained while already holding this lock.
     */
    public final Object lock;

    /**
     * Configure
     *
     * @param context    The application {@link Context}
     * @param taskExecutor The {@link TaskExecutor}
     * @param callback   The {@link ConstraintsCallback}
     */
    public WorkConstraintsTracker(
            @NonNull Context context,
            @NonNull TaskExecutor taskExecutor,
            @Nullable ConstraintsCallback callback) {

        Context appContext = context.getApplicationContext();
        lock = new Object();
        this.callback = callback;
        //basic applicable constraints for app
        controllers = new ConstraintController<?>[]{
                new BatteryChargingController(appContext, taskExecutor),
                new BatteryNotLowController(appContext, taskExecutor),
                new StorageNotLowController(appContext, taskExecutor),
                new NetworkNotRoamingController(appContext, taskExecutor),
                new NetworkUnmeteredController(appContext, taskExecutor),
                new NetworkConnectedController(appContext, taskExecutor),
                new NetworkMeteredController(appContext, taskExecutor)
        };
    }

    /**
     * Replaces all work ids and resets their states for the controller.
     *
     * @param workSpecIds  WorkSpec ids
     */
    public void replaceWorkIds(@NonNull Collection workSpecIds) {
        synchronized (lock) {
            // Detach the listener first, replace the ids, then attach it again.
            for (ConstraintController controller : controllers) {
                if (controller.listener != null) {
                    controller.listener = null;
                    // Only controllers that had a listener are detached and told so through
                    // updateListener, together with their current value.
                    controller.updateListener(null, controller.currentValue);
                }
            }

            for (ConstraintController<?> controller : controllers) {
                controller.replace(workSpecIds);
            }

            for (ConstraintController controller : controllers) {
                if (controller.listener != this) {
                    // Each controller not already pointing at this tracker is reattached, and
                    // updateListener receives its current value.
                    controller.listener = this;
                    controller.updateListener(this, controller.currentValue);
                }
            }
        }
    }

    /**
     * Resets all the constraints that are being tracked.
     */
    public void reset() {
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                ArrayList workIds = controller.workIds;
                // Controllers without ids are skipped, so only those actually tracking work are
                // removed from their tracker.
                if (!workIds.isEmpty()) {
                    workIds.clear();
                    controller.tracker.removeListener(controller);
                }
            }
        }
    }

    @Override
    public void onConstraintMet(@NonNull ArrayList workSpecIds) {
        synchronized (lock) {
            ArrayList<String> eligibleIds = new ArrayList<>();
            // Ids are checked one by one, and the callback gets the subset that passes, in
            // incoming order; that subset may be empty.
            for (String workSpecId : (ArrayList<String>) workSpecIds) {
                if (isConstrained(workSpecId)) {
                    Logger.get().debug(TAG, String.format("Constraints met for %s", workSpecId));
                    eligibleIds.add(workSpecId);
                }
            }
            if (callback != null) {
                callback.onConstraintsMet(eligibleIds);
            }
        }
    }

    public final boolean isConstrained(String workSpecId) {
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                Object value = controller.currentValue;
                // A controller blocks an id only when its current value is non-null, it reports
                // that value as constrained, and it tracks that id; a null value blocks nothing.
                if (value != null && controller.isConstrained(value) && controller.workIds.contains(workSpecId)) {
                    Logger.get().debug(TAG, String.format("Work %s constrained by %s",
                            workSpecId,
                            controller.getClass().getSimpleName()));
                    // The first blocking controller ends the check with false. True means no
                    // controller blocked the id; for example, an id tracked only by controllers
                    // with null values passes.
                    return false;
                }
            }
            return true;
        }
    }
}
