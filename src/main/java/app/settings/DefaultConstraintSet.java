/*
 * Represents a fixed default set of constraint options as a shared DEFAULT instance whose hash and
 * equality ignore object state.
 */
package app.settings;

import api.SettingsHolder;

import util.EqualityChecks;

import java.util.Arrays;

public final class DefaultConstraintSet implements SettingsHolder.Item {

    public static final DefaultConstraintSet DEFAULT = new DefaultConstraintSet();

    // Hash over the nine default option values.
    @Override
    public final int hashCode() {
        // The array is rebuilt from constants on each call, so every instance returns the same
        // hash.
        Object[] values = new Object[9];
        Boolean no = Boolean.FALSE;
        values[0] = no;
        values[1] = no;
        values[2] = null;
        values[3] = no;
        values[4] = no;
        values[5] = null;
        values[6] = null;
        values[7] = null;
        values[8] = null;
        return Arrays.hashCode(values);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DefaultConstraintSet)) {
            return false;
        }
        // Once the type matches, the result comes only from EqualityChecks.equal on null pairs, so
        // it is the same for any two instances.
        return EqualityChecks.equal(null, null) && EqualityChecks.equal(null, null)
                && EqualityChecks.equal(null, null) && EqualityChecks.equal(null, null)
                && EqualityChecks.equal(null, null);
    }
}
