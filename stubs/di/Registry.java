// Stand-in for the VPN SDK's dependency registry: it keeps one Factory per type it hands out
// (app.sdk.tasks.RemoteConfigLoaderFactory holds what a RemoteConfigLoader is built from). The
// factory's build call is not known: the one factory in the tree declares none.
package di;

public final class Registry {
    private Registry() {
    }

    public interface Factory<T> {
    }
}
