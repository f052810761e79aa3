// Stand-in for the VPN SDK's link to the remote VPN service (also called vpn.RemoteVpn in the
// tree): `l` the VPN state the service last reported, `a` its logger, a() the binding to the
// service (in process: bound at once), `o` the executor commands run on, `n` the one answers
// are delivered on; execute(call) runs a call to the service on `o`; `params` the start bundle of
// the running session, `message` the last message handed to the service.
package r3;

import android.os.Bundle;
import android.os.Parcelable;

import bolts.Task;

import com.anchorfree.vpnsdk.vpnservice.j_2;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import logging.Logger;

public class e_2 {
    public volatile j_2 l = j_2.IDLE;
    public final Logger a = new Logger("RemoteVpn");
    public final Executor o = Executors.newSingleThreadExecutor();
    public final Executor n = Task.UI_THREAD_EXECUTOR;

    public volatile Bundle params;
    public volatile Parcelable message;

    public Task<Void> a() {
        return Task.forResult(null);
    }

    public void execute(Runnable call) {
        o.execute(call);
    }
}
