// Stand-in for the VPN SDK's OpenVPN transport module (also called c2.a_2 in the tree): the
// factory class itself and the two configs the app registers, "openvpn_tcp" (createPrimaryConfig,
// = c2.a_2.b()) and "openvpn_udp" (createSecondaryConfig, = c2.a_2.c()). No tunnel is built.
package extra;

import app.sdk.tasks.TransportConfig;

import com.anchorfree.sdk.HydraCredentialsSource;

public class TransportFactory implements f3.h_2 {

    public static TransportConfig createPrimaryConfig() {
        return new TransportConfig("openvpn_tcp", v3.c_2.of(TransportFactory.class), v3.c_2.of(HydraCredentialsSource.class));
    }

    public static TransportConfig createSecondaryConfig() {
        return new TransportConfig("openvpn_udp", v3.c_2.of(TransportFactory.class), v3.c_2.of(HydraCredentialsSource.class));
    }
}
