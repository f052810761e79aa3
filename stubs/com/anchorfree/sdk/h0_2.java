// Stand-in for the VPN SDK's instance interface (what g0_2.d(..) returns): a() the partner
// backend, b() the VPN. Implemented by g0_2.
package com.anchorfree.sdk;

public interface h0_2 {
    e_2 a();

    f_2 b();
}
