// Stand-in for the VPN SDK's link to the remote VPN service (also called vpn.RemoteVpn in the
// tree): `l` the VPN state the service last reported, `a` its logger, a() the binding to the
// service (in process: bound at once, answering its control interface), release() ends a call on it,
// `o` the executor commands run on, `n` the one answers are delivered on; execute(call) runs a call
// to the service on `o`; `params` the start bundle of the running session, `message` the last
// message handed to the service.
package r3;

import android.os.Bundle;
import android.os.Parcelable;

import bolts.Task;

import com.anchorfree.vpnsdk.vpnservice.VpnState;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import logging.Logger;

public class e_2 {
    public volatile VpnState l = VpnState.IDLE;
    public final Logger a = new Logger("RemoteVpn");
    public final Executor o = Executors.newSingleThreadExecutor();
    public final Executor n = Task.UI_THREAD_EXECUTOR;

    public volatile Bundle params;
    public volatile Parcelable message;

    // The remote service's control interface (in process: a stop walks DISCONNECTING -> IDLE).
    private final com.anchorfree.vpnsdk.vpnservice.IVpnControlService service = new com.anchorfree.vpnsdk.vpnservice.IVpnControlService() {
        private final android.os.Binder binder = new android.os.Binder();

        @Override
        public void stopVpn(String reason, g3.CompletableCallback callback) {
            synchronized (e_2.this) {
                a.debug(null, "Stop (%s)", reason);
                if (l != VpnState.IDLE) {
                    l = VpnState.DISCONNECTING;
                    l = VpnState.IDLE;
                }
            }
            callback.a();
        }

        @Override
        public android.os.IBinder asBinder() {
            return binder;
        }
    };

    public Task<com.anchorfree.vpnsdk.vpnservice.IVpnControlService> a() {
        return Task.forResult(service);
    }

    // Ends a call on the service: its binder is no longer watched.
    public void release(android.os.IBinder binder, android.os.IBinder.DeathRecipient cleanup) {
        binder.unlinkToDeath(cleanup, 0);
    }

    public void execute(Runnable call) {
        o.execute(call);
    }
}
