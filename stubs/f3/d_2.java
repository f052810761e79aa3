// Stand-in for the VPN SDK's log delegate: `c` the log level (android.util.Log priority; 7 =
// ASSERT logs nearly nothing), `e` the tags it always lets through.
package f3;

import java.util.HashSet;
import java.util.Set;

public class d_2 {
    public static final Set<String> e = new HashSet<>();

    public int c = 7;
}
