// Stand-in for the ads SDK's internal feature flags; every flag is off unless a test turns it on.
// The real ads service is not rebuilt here.
package com.google.android.gms.internal.ads;

public final class us {
    /** Whether background banner loading is enabled at all. */
    public static final Flag k = new Flag();

    private us() {
    }

    public static final class Flag {
        public Boolean value = Boolean.FALSE;

        public Boolean d() {
            return value;
        }
    }
}
