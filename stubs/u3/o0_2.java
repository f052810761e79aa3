// Stand-in for the VPN SDK's credentials cache of the VPN service: `a` the credentials last
// loaded, `b` the remote config they came with.
package u3;

public class o0_2 {
    public l2.Credentials a;
    public i2.b_2 b;
}
