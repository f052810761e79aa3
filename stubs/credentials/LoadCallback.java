// Stand-in for the VPN SDK's callback of a credentials load: settles the load's task with the
// credentials or the failure.
package credentials;

import bolts.TaskCompletionSource;

public class LoadCallback implements g3.Callback<l2.Credentials> {
    private final CredentialsLoader loader;
    private final LoadRequest request;
    private final TaskCompletionSource<l2.Credentials> source;

    public LoadCallback(CredentialsLoader loader, LoadRequest request, TaskCompletionSource<l2.Credentials> source) {
        this.loader = loader;
        this.request = request;
        this.source = source;
    }

    @Override
    public void b(l2.Credentials credentials) {
        CredentialsLoader.LOGGER.debug(null, "Loaded credentials for %s", request.location);
        source.trySetResult(credentials);
    }

    @Override
    public void a(i3.VpnException error) {
        CredentialsLoader.LOGGER.error(error, "Credentials load failed");
        source.trySetError(error);
    }
}
