// Stand-in for the VPN SDK's "not allowed in this VPN state" failure.
package errors;

public class WrongStateException extends i3.VpnException {
    public WrongStateException(String message) {
        super(message);
    }
}
