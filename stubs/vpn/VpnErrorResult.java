// Stand-in for the VPN SDK's error result of a remote VPN call: the error it ended with.
package vpn;

public class VpnErrorResult {
    public final i3.VpnException error;

    public VpnErrorResult(i3.VpnException error) {
        this.error = error;
    }
}
