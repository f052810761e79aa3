// Stand-in for the VPN SDK's instance interface (what UnifiedSDK.d(..) returns): a() the partner
// backend, b() the VPN. Implemented by UnifiedSDK.
package com.anchorfree.sdk;

public interface h0_2 {
    e_2 a();

    f_2 b();
}
