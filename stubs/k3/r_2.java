// Stand-in for the VPN SDK's tunnel descriptor holder: only its logger `b` is called (closing the
// tunnel's file descriptor logs a failure there).
package k3;

import logging.Logger;

public final class r_2 {
    public static final Logger b = new Logger("VpnTunnel");

    private r_2() {
    }
}
