// Stand-in for the VPN SDK's event that the VPN state of a carrier switched: the state and the
// client info of that carrier.
package internal;

import android.util.Pair;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.vpnsdk.vpnservice.j_2;

public class StateSwitchEvent {
    public final Pair<j_2, ClientInfo> stateAndClient;

    public StateSwitchEvent(Pair<j_2, ClientInfo> stateAndClient) {
        this.stateAndClient = stateAndClient;
    }
}
