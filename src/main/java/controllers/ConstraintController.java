package controllers;

import java.util.ArrayList;
import java.util.Collection;

/**
 * One constraint on work: follows a tracker's value and tells its listener the ids it tracks
 * whenever the value does not hold them back.
 */
public abstract class ConstraintController<T> {
    public final ArrayList<String> workIds = new ArrayList<>();
    public final ConstraintTracker<T> tracker;
    public ConstraintListener listener;
    public T currentValue;

    protected ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    /** True when the value holds the work back. */
    public abstract boolean isConstrained(T value);

    /** Tracks these ids instead of the earlier ones, following the device state while there are any. */
    public void replace(Collection<String> ids) {
        workIds.clear();
        workIds.addAll(ids);
        // addListener reports the current value at once, so the listener may be told during this
        // call.
        if (workIds.isEmpty()) {
            tracker.removeListener(this);
        } else {
            tracker.addListener(this);
        }
    }

    /** Tells the listener the tracked ids when the value does not hold them back. */
    public void updateListener(ConstraintListener listener, T value) {
        // A null value means the state is not known yet and counts as met; with no ids nothing is
        // sent.
        if (listener != null && !workIds.isEmpty() && (value == null || !isConstrained(value))) {
            // A copy, so the listener cannot change the tracked ids.
            listener.onConstraintMet(new ArrayList<>(workIds));
        }
    }

    /** Called by the tracker with each new value. */
    public void onStateChanged(T value) {
        currentValue = value;
        updateListener(listener, value);
    }

    public interface ConstraintListener {
        void onConstraintMet(ArrayList workSpecIds);
    }
}
