// Stand-in for the VPN SDK's bridge to its remote VPN service (held by app.sdk.tasks.ClientSettings).
package com.anchorfree.sdk;

public class a0_2 {
    // The remote VPN the bridge starts and stops.
    public final r3.e_2 a = new r3.e_2();
}
