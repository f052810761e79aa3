// Stand-in for the VPN SDK's VPN status (the VPN state with the session it belongs to):
// getState() the state, k() the session info.
package com.anchorfree.vpnsdk.vpnservice;

import com.anchorfree.sdk.SessionInfo;

public class f_2 {
    private final VpnState state;
    private final SessionInfo session;

    public f_2(VpnState state, SessionInfo session) {
        this.state = state;
        this.session = session;
    }

    public VpnState getState() {
        return state;
    }

    public SessionInfo k() {
        return session;
    }
}
