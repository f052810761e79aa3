// Stand-in for the VPN SDK's session info (SessionInfo): `d` the session's credentials (country and
// servers), `b` its settings, `h` the client info. Built directly or from a d0_2.a_2 builder.
package com.anchorfree.sdk;

import com.anchorfree.partner.api.ClientInfo;

public class d0_2 {
    public final l2.c_2 d;
    public final SessionConfig b;
    public final ClientInfo h;

    public d0_2(l2.c_2 credentials) {
        this.d = credentials;
        this.b = null;
        this.h = null;
    }

    public d0_2(a_2 builder) {
        this.d = builder.d;
        this.b = builder.b;
        this.h = builder.h;
    }

    public static class a_2 {
        public l2.c_2 d;
        public SessionConfig b;
        public ClientInfo h;
    }
}
