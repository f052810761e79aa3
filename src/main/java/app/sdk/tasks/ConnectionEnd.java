package app.sdk.tasks;

/**
 * The end of a VPN connection as the service reports it: cause holds why it ended (cause.error the
 * error, null when it was stopped on purpose).
 */
public class ConnectionEnd {
    public final Cause cause;

    public ConnectionEnd(i3.VpnException error) {
        this.cause = new Cause(error);
    }

    public static class Cause {
        public final i3.VpnException error;

        public Cause(i3.VpnException error) {
            this.error = error;
        }
    }
}
