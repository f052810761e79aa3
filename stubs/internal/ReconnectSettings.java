// Stand-in for the VPN SDK's reconnect settings: whether a reconnect is forced, and its target
// (the virtual location to reconnect to).
package internal;

public class ReconnectSettings {
    public final boolean forceReconnect;
    public final String target;

    public ReconnectSettings(boolean forceReconnect, String target) {
        this.forceReconnect = forceReconnect;
        this.target = target;
    }
}
