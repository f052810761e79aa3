// Stand-in for the VPN SDK's failures that are not reported (no connection-end details).
package exceptions;

public class SilentVpnException extends i3.VpnException {
    public SilentVpnException(String message) {
        super(message);
    }
}
