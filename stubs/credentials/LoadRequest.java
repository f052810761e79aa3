// Stand-in for the VPN SDK's credentials load: the source asked, the virtual location, the
// connection attempt and the start extras.
package credentials;

import android.os.Bundle;

public class LoadRequest {
    public final w3.g_2 source;
    public final String location;
    public final int attemptId;
    public final Bundle extras;

    public LoadRequest(w3.g_2 source, String location, int attemptId, Bundle extras) {
        this.source = source;
        this.location = location;
        this.attemptId = attemptId;
        this.extras = extras;
    }
}
