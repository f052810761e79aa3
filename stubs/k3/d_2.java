// Stand-in for the VPN SDK's network probe: `a` its logger.
package k3;

import logging.Logger;

public class d_2 {
    public final Logger a = new Logger("NetworkProbe");
}
