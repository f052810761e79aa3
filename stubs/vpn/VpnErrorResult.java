// Stand-in for the VPN SDK's error result of a remote VPN call: the error it ended with.
package vpn;

public class VpnErrorResult {
    public final i3.n_2 error;

    public VpnErrorResult(i3.n_2 error) {
        this.error = error;
    }
}
