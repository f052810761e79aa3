// Stand-in for the VPN SDK's event that the VPN state of a carrier switched: the state and the
// client info of that carrier.
package internal;

import android.util.Pair;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.vpnsdk.vpnservice.VpnState;

public class StateSwitchEvent {
    public final Pair<VpnState, ClientInfo> stateAndClient;

    public StateSwitchEvent(Pair<VpnState, ClientInfo> stateAndClient) {
        this.stateAndClient = stateAndClient;
    }
}
