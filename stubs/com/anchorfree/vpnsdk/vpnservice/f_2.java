// Stand-in for the VPN SDK's VPN status (the VPN state with the session it belongs to):
// getState() the state, k() the session info.
package com.anchorfree.vpnsdk.vpnservice;

import com.anchorfree.sdk.d0_2;

public class f_2 {
    private final VpnState state;
    private final d0_2 session;

    public f_2(VpnState state, d0_2 session) {
        this.state = state;
        this.session = session;
    }

    public VpnState getState() {
        return state;
    }

    public d0_2 k() {
        return session;
    }
}
