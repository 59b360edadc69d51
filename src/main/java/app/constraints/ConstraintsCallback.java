package app.constraints;

import java.util.List;

/**
 * Told by {@link WorkConstraintsTracker} which work ids no constraint holds back.
 */
public interface ConstraintsCallback {
    /**
     * Gets the ids of the work whose constraints all hold now.
     */
    void onConstraintsMet(List<String> workSpecIds);
}
