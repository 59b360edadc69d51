package api;

/**
 * Stand-in for the sign-in service's API holder: only the option-set marker type that
 * app.settings.DefaultConstraintSet implements. The real service is not rebuilt here.
 */
public final class SettingsHolder {
    private SettingsHolder() {
    }

    /** Marker for an API's option set; implementations compare by value. */
    public interface Item {
    }
}
