// Stand-in for the VPN SDK's connect timeout: fails the pending connect when it has not ended after
// timeout ms.
package u3;

import bolts.TaskCompletionSource;

public class e0_2 implements Runnable {
    public final TaskCompletionSource source;
    public final int timeout;

    public e0_2(TaskCompletionSource source, int timeout) {
        this.source = source;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        source.trySetError(new errors.NetworkError("Connect timed out after " + timeout + " ms"));
    }
}
