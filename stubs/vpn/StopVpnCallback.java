// Stand-in for the VPN SDK's callback of a stop sent to the remote VPN service: releases the
// binder, then settles the stop's task.
package vpn;

import android.os.IBinder;

import bolts.TaskCompletionSource;

public class StopVpnCallback implements g3.CompletableCallback {
    private final r3.e_2 vpn;
    private final IBinder binder;
    private final BinderCleanup cleanup;
    private final TaskCompletionSource<Void> source;

    public StopVpnCallback(r3.e_2 vpn, IBinder binder, BinderCleanup cleanup, TaskCompletionSource<Void> source) {
        this.vpn = vpn;
        this.binder = binder;
        this.cleanup = cleanup;
        this.source = source;
    }

    @Override
    public void a() {
        vpn.release(binder, cleanup);
        source.trySetResult(null);
    }

    @Override
    public void b(i3.VpnException error) {
        vpn.release(binder, cleanup);
        source.trySetError(error);
    }
}
