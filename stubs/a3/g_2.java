// Stand-in for the VPN SDK's start command to the remote VPN service (after it is bound): without a
// tunnel the service walks CONNECTING_VPN -> CONNECTED for the country; a VPN that is not idle
// (or in error) refuses with WrongStateException.
package a3;

import android.os.Bundle;

import bolts.Continuation;
import bolts.Task;

import com.anchorfree.vpnsdk.vpnservice.VpnState;

public class g_2 implements Continuation<Void, Task<Void>> {
    public final r3.e_2 vpn;
    public final String country;
    public final String reason;
    public final w3.a_2 appPolicy;
    public final Bundle options;

    public g_2(r3.e_2 vpn, String country, String reason, w3.a_2 appPolicy, Bundle options) {
        this.vpn = vpn;
        this.country = country;
        this.reason = reason;
        this.appPolicy = appPolicy;
        this.options = options;
    }

    @Override
    public Task<Void> then(Task<Void> task) {
        synchronized (vpn) {
            if (vpn.l != VpnState.IDLE && vpn.l != VpnState.ERROR) {
                return Task.forError(new errors.WrongStateException("Wrong state to start: " + vpn.l));
            }
            vpn.a.debug(null, "Start in %s (%s)", country, reason);
            vpn.l = VpnState.CONNECTING_VPN;
            vpn.l = VpnState.CONNECTED;
        }
        return Task.forResult(null);
    }
}
