// Stand-in for the VPN SDK's connect listener of the VPN service: when the transport reports the
// tunnel up (a()) or failed (b(error)) it stops the timeout, sets the state and ends the connect.
package u3;

import bolts.TaskCompletionSource;

import com.anchorfree.vpnsdk.vpnservice.h_2;
import com.anchorfree.vpnsdk.vpnservice.VpnState;

import java.util.concurrent.ScheduledFuture;

public class h0_2 {
    public final h_2 service;
    public final ScheduledFuture timeout;
    public final TaskCompletionSource source;

    public h0_2(h_2 service, ScheduledFuture timeout, TaskCompletionSource source) {
        this.service = service;
        this.timeout = timeout;
        this.source = source;
    }

    public void a() {
        if (timeout != null) {
            timeout.cancel(false);
        }
        service.g(VpnState.CONNECTED, false);
        source.trySetResult(null);
    }

    public void b(i3.VpnException error) {
        if (timeout != null) {
            timeout.cancel(false);
        }
        service.g(VpnState.ERROR, false);
        source.trySetError(error);
    }
}
