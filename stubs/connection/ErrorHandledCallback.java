// Stand-in for the VPN SDK's callback run once the VPN service has handled a start failure: it
// passes the failure on to the start's callback.
package connection;

import com.anchorfree.vpnsdk.vpnservice.h_2;

public class ErrorHandledCallback {
    private final h_2 controller;
    private final g3.CompletableCallback callback;

    public ErrorHandledCallback(h_2 controller, g3.CompletableCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    public void handled(i3.VpnException error) {
        controller.b.debug(null, "Error handled: %s", error);
        callback.b(error);
    }
}
