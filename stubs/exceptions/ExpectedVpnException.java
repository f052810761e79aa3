// Stand-in for the VPN SDK's failures that are part of normal use (e.g. a stop while connecting).
package exceptions;

public class ExpectedVpnException extends i3.VpnException {
    public ExpectedVpnException(String message) {
        super(message);
    }
}
