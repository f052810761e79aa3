// Stand-in for the VPN SDK's base exception (also called errors.VpnException, errors.VpnError
// and exceptions.VpnException in the tree).
package i3;

public class VpnException extends Exception {
    public VpnException(String message) {
        super(message);
    }

    // The failure of a connect that was cancelled.
    public static VpnException vpnConnectCanceled() {
        return new VpnException("connection cancelled");
    }

    // The error as a VpnException: itself when it is one, else one that carries it.
    public static VpnException cast(Throwable error) {
        if (error instanceof VpnException) {
            return (VpnException) error;
        }
        VpnException vpnError = new VpnException(String.valueOf(error));
        vpnError.initCause(error);
        return vpnError;
    }
}
