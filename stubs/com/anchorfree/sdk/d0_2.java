// Stand-in for the VPN SDK's session info (SessionInfo): `d` holds the session's credentials
// (country and servers).
package com.anchorfree.sdk;

public class d0_2 {
    public final l2.c_2 d;

    public d0_2(l2.c_2 credentials) {
        this.d = credentials;
    }
}
