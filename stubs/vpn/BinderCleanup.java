// Stand-in for the VPN SDK's watch on the remote VPN service's binder during a call: if the
// service dies, the call's task fails.
package vpn;

import android.os.IBinder;

import bolts.TaskCompletionSource;

public class BinderCleanup implements IBinder.DeathRecipient {
    private final r3.e_2 vpn;
    private final TaskCompletionSource<?> source;
    private final int kind;

    public BinderCleanup(r3.e_2 vpn, TaskCompletionSource<?> source, int kind) {
        this.vpn = vpn;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void binderDied() {
        vpn.a.debug(null, "VPN service died");
        source.trySetError(new i3.VpnException("VPN service died"));
    }
}
