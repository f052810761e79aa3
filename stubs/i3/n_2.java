// Stand-in for the VPN SDK's base exception (VpnException; also called errors.VpnException,
// errors.VpnError and exceptions.VpnException in the tree).
package i3;

public class n_2 extends Exception {
    public n_2(String message) {
        super(message);
    }

    // The failure of a connect that was cancelled.
    public static n_2 vpnConnectCanceled() {
        return new n_2("connection cancelled");
    }

    // The error as a VpnException: itself when it is one, else one that carries it.
    public static n_2 cast(Throwable error) {
        if (error instanceof n_2) {
            return (n_2) error;
        }
        n_2 vpnError = new n_2(String.valueOf(error));
        vpnError.initCause(error);
        return vpnError;
    }
}
