// Stand-in for the VPN SDK's "VPN permission not granted" failure (also called
// errors.PermissionCanceledError).
package errors;

public class PermissionDeniedException extends i3.n_2 {
    public PermissionDeniedException() {
        super("VPN permission denied");
    }
}
