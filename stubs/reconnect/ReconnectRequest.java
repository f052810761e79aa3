// Stand-in for the VPN SDK's reconnect request: whether the tunnel is rebuilt (or kept), the start
// it repeats and its target.
package reconnect;

public class ReconnectRequest {
    public final boolean reconnect;
    public final StartParams params;
    public final String target;

    public ReconnectRequest(boolean reconnect, StartParams params, String target) {
        this.reconnect = reconnect;
        this.params = params;
        this.target = target;
    }
}
