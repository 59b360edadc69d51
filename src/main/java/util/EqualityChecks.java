package util;

/**
 * Value comparisons shared by the option sets.
 */
public final class EqualityChecks {
    private EqualityChecks() {
    }

    /** True when both are null or a equals b. */
    public static boolean equal(Object a, Object b) {
        // a == b covers two nulls and the same object; equals is only called on a non-null a.
        return a == b || (a != null && a.equals(b));
    }
}
