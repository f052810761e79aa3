// Stand-in for the VPN SDK's VpnService (no tunnel is built: the SDK stand-in keeps the state).
package com.anchorfree.vpnsdk.vpnservice;

import android.net.VpnService;

public class AFVpnService extends VpnService {
}
