// Stand-in for the VPN SDK's dispatcher of VPN states and errors: `b` the state listeners.
package u2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class d_2 {
    public final List<g3.VpnStateListener> b = new CopyOnWriteArrayList<>();
}
