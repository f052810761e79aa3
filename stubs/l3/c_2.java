// Stand-in for the VPN SDK's tunnel: `j` its listeners.
package l3;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class c_2 {
    public final List<e_2> j = new CopyOnWriteArrayList<>();
}
