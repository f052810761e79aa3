// Stand-in for the VPN SDK's network watcher: when the network comes back, it starts the last
// session again through `b` (the VPN) with reason "a_network". Its callbacks keep their compiled
// names i0_2$a (network callback) and i0_2$b (probe callback), so they are top-level classes here.
package com.anchorfree.sdk;

public class i0_2 {
    public final f_2 b;

    public i0_2(f_2 vpn) {
        this.b = vpn;
    }
}
