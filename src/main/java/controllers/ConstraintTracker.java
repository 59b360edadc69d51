package controllers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import executor.TaskExecutor;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;

/**
 * Reads one piece of device state and follows the system broadcasts that announce its changes
 * while a controller listens, passing each new value to the controllers.
 */
public abstract class ConstraintTracker<T> extends BroadcastReceiver {
    public final Context context;
    public final TaskExecutor taskExecutor;
    public final IntentFilter filter;
    /**
     * A set, so adding a controller twice neither registers twice nor reports twice.
     */
    public final LinkedHashSet<ConstraintController<T>> listeners = new LinkedHashSet<>();
    public T state;

    protected ConstraintTracker(Context context, TaskExecutor taskExecutor, String... actions) {
        this.context = context;
        this.taskExecutor = taskExecutor;
        this.filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
    }

    /** The state now; intent is the broadcast that announced a change, or the last sticky one, or null. */
    public abstract T readState(Intent intent);

    public void addListener(ConstraintController<T> controller) {
        if (listeners.add(controller)) {
            if (listeners.size() == 1) {
                // Only the first listener registers; the sticky broadcast it returns, or null,
                // gives the starting state.
                state = readState(context.registerReceiver(this, filter));
            }
            // Later listeners get the cached state at once.
            controller.onStateChanged(state);
        }
    }

    public void removeListener(ConstraintController<T> controller) {
        // Removing an unknown controller does nothing; the state stays cached until the next first
        // listener reads it afresh.
        if (listeners.remove(controller) && listeners.isEmpty()) {
            context.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        T value = readState(intent);
        // Repeated broadcasts with an equal value report nothing.
        if (!Objects.equals(value, state)) {
            state = value;
            for (ConstraintController<T> controller : new ArrayList<>(listeners)) {
                // Every controller takes the new value at once and only the report waits, so no
                // report is checked against another controller's old value from the same broadcast.
                controller.currentValue = value;
                // The task reads listener and currentValue when it runs, so a later broadcast in
                // between makes both tasks report the newer value.
                taskExecutor.mainThreadExecutor.execute(
                        () -> controller.updateListener(controller.listener, controller.currentValue));
            }
        }
    }
}
