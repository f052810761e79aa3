// Stand-in for the VPN SDK's transport (the tunnel protocol): e(listener) subscribes to its
// events, v(params, tunnel) starts it.
package u3;

public interface p0_2 {
    void e(Object listener);

    void v(w3.d_2 params, Object tunnel) throws i3.VpnException;
}
