// Stand-in for the VPN SDK's state listener (VpnStateListener): d(state) on every state change,
// k(error) when a session fails.
package g3;

import com.anchorfree.vpnsdk.vpnservice.VpnState;

import i3.VpnException;

public interface VpnStateListener {
    void d(VpnState state);

    void k(VpnException error);
}
