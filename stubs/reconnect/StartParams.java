// Stand-in for the VPN SDK's parameters of the last VPN start: its session settings and reason.
package reconnect;

import com.anchorfree.sdk.SessionConfig;

public class StartParams {
    public final SessionConfig config;
    public final String reason;

    public StartParams(SessionConfig config, String reason) {
        this.config = config;
        this.reason = reason;
    }
}
