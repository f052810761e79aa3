// Stand-in for the VPN SDK's request for session credentials: the virtual location (country, ""
// for the optimal one) and the extras of the start.
package internal;

import android.os.Bundle;

public class CredentialsLoadRequest {
    public final String location;
    public final Bundle extras;

    public CredentialsLoadRequest(String location, Bundle extras) {
        this.location = location;
        this.extras = extras;
    }
}
