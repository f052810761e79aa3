// Stand-in for the VPN SDK's completion of a connect to the VPN service: onComplete() when it
// succeeded, t(result) with the error otherwise; its task ends the same way.
package com.anchorfree.vpnsdk.vpnservice;

import bolts.TaskCompletionSource;

import vpn.VpnErrorResult;

public class a_2 extends TaskCompletionSource<Void> {
    public void onComplete() {
        trySetResult(null);
    }

    public void t(VpnErrorResult result) {
        trySetError(result.error);
    }
}
