// Stand-in for the VPN SDK's app policy of a session (AppPolicy): which apps the tunnel carries;
// forAll() carries every app, the SDK's default.
package w3;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final boolean all;
    public final List<String> apps;

    private a_2(boolean all, List<String> apps) {
        this.all = all;
        this.apps = apps;
    }

    public static a_2 forAll() {
        return new a_2(true, new ArrayList<>());
    }
}
