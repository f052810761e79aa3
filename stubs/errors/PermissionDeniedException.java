// Stand-in for the VPN SDK's "VPN permission not granted" failure (also called
// errors.PermissionCanceledError).
package errors;

public class PermissionDeniedException extends i3.VpnException {
    public PermissionDeniedException() {
        super("VPN permission denied");
    }
}
