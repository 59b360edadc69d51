// Stand-in for the consent SDK's holder of its shared components. The real consent service is not
// rebuilt here.
package components;

public final class AppHolder {
    public static AppComponents components;
}
