// Stand-in for the VPN SDK's dispatcher of service events: `b` the listeners told of each event.
package u2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class c_2 {
    public final List<g3.g_2> b = new CopyOnWriteArrayList<>();
}
