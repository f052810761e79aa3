// Stand-in for the VPN SDK's "no credentials for this session" failure (e.g. a country without servers).
package errors;

public class NotEnoughCredentialsException extends i3.VpnException {
    public NotEnoughCredentialsException(String message) {
        super(message);
    }
}
