// Stand-in for the VPN SDK's "VPN permission revoked" failure (also called errors.PermissionRevokedError).
package errors;

public class PermissionRevokedException extends i3.VpnException {
    public PermissionRevokedException() {
        super("VPN permission revoked");
    }
}
