// Stand-in for the VPN SDK's service core: g(state, force) sets the VPN state, `b` its logger,
// `i` the session info (`d` session id), `x` the transport, `r` the transport listener, `F` the
// tunnel, `s` the tunnel listener. `p` credentials helper, `n` timer, `C` connect listener, `l` tunnel of a connect.
package com.anchorfree.vpnsdk.vpnservice;

import logging.Logger;

public class h_2 {
    public final Logger b = new Logger("VpnService");
    public final Session i = new Session();
    public u3.p0_2 x;
    public Object r;
    public l3.c_2 F;
    public l3.e_2 s;
    public volatile VpnState state = VpnState.IDLE;
    // The credentials helper, the timer of connect timeouts, the listener of the running connect
    // and the tunnel a transport connects through.
    public h3.c_2 p;
    public final java.util.concurrent.ScheduledExecutorService n = java.util.concurrent.Executors.newSingleThreadScheduledExecutor();
    public u3.h0_2 C;
    public Object l;

    // The credentials of the running start and the service the core runs in.
    public l2.Credentials credentials;
    public AFVpnService service;

    // A start failed: the VPN goes to ERROR, then the callback is told.
    public void handleError(i3.VpnException error, connection.ErrorHandledCallback callback) {
        b.error(error, "Start failed");
        g(VpnState.ERROR, false);
        callback.handled(error);
    }

    public void g(VpnState state, boolean force) {
        this.state = state;
    }

    public static class Session {
        public String d;
    }
}
