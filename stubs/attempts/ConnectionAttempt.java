// Stand-in for the VPN SDK's record of one connection attempt: the server tried, how long it took
// and its error (null when it connected).
package attempts;

public class ConnectionAttempt {
    public final String server;
    public final long durationMs;
    public final Exception error;

    public ConnectionAttempt(String server, long durationMs, Exception error) {
        this.server = server;
        this.durationMs = durationMs;
        this.error = error;
    }
}
