// Stand-in for the VPN SDK's "update rules" call to the remote VPN service: a running session
// takes the new start bundle (country, reason, rules); a VPN that is not connected refuses with
// WrongStateException. `callback` ends with the outcome.
package service;

import android.os.Bundle;

import com.anchorfree.vpnsdk.vpnservice.VpnState;

public class UpdateRulesCall implements Runnable {
    public final r3.e_2 vpn;
    public final com.anchorfree.sdk.c_2.b_2 callback;
    public final String country;
    public final String reason;
    public final Bundle params;

    public UpdateRulesCall(r3.e_2 vpn, com.anchorfree.sdk.c_2.b_2 callback, String country, String reason, Bundle params) {
        this.vpn = vpn;
        this.callback = callback;
        this.country = country;
        this.reason = reason;
        this.params = params;
    }

    @Override
    public void run() {
        synchronized (vpn) {
            if (vpn.l != VpnState.CONNECTED) {
                callback.trySetError(new errors.WrongStateException("Wrong state to update rules: " + vpn.l));
                return;
            }
            vpn.a.debug(null, "Update rules in %s (%s)", country, reason);
            vpn.params = params;
        }
        callback.trySetResult(null);
    }
}
