// Stand-in for the VPN SDK's link to the remote VPN service (also called vpn.RemoteVpn in the
// tree): `l` the VPN state the service last reported.
package r3;

import com.anchorfree.vpnsdk.vpnservice.j_2;

public class e_2 {
    public volatile j_2 l = j_2.IDLE;
}
