// Stand-in for the consent SDK's component graph. The real consent service is not rebuilt here.
package components;

import android.app.Application;

import java.util.function.Supplier;

public final class AppComponents {
    public final Supplier<AppServices> servicesProvider;

    public AppComponents(Application application) {
        AppServices services = new AppServices();
        this.servicesProvider = () -> services;
    }
}
