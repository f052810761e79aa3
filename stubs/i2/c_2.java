// Stand-in for the VPN SDK's connection type of a credentials request.
package i2;

public enum c_2 {
    HYDRA_TCP, OPENVPN_AUTO, OPENVPN_TCP, OPENVPN_UDP
}
