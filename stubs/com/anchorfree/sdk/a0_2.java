// Stand-in for the VPN SDK's bridge to its remote VPN service (held by app.sdk.tasks.ClientSettings):
// `a` the remote VPN, c() the VPN state it last reported, a(message) hands a message (a carrier)
// to the service, `configSource` the config store the last start is read from.
package com.anchorfree.sdk;

import android.os.Parcelable;

import bolts.Task;

import com.anchorfree.vpnsdk.vpnservice.VpnState;

public class a0_2 {
    // The remote VPN the bridge starts and stops.
    public final r3.e_2 a = new r3.e_2();
    public k0_2 configSource;

    public Task<VpnState> c() {
        return Task.forResult(a.l);
    }

    public void a(Parcelable message) {
        a.execute(() -> a.message = message);
    }
}
