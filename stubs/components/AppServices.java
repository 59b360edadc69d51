// Stand-in for the consent SDK's services. The real consent service is not rebuilt here.
package components;

public final class AppServices {
    public final TaskRunner taskRunner = new TaskRunner();
}
