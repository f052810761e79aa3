// Stand-in for the VPN SDK's network failure (also called errors.StatusAdapter in the tree).
package errors;

public class NetworkError extends i3.VpnException {
    public NetworkError(String message) {
        super(message);
    }
}
