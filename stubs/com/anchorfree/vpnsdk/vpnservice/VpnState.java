// Stand-in for the VPN SDK's VPN state enum. The order
// is the one the app's switch map relies on (AdFlowController.ConnectionStateMap): 1 IDLE,
// 2 CONNECTED, 3 PAUSED, 4-6 CONNECTING_*.
package com.anchorfree.vpnsdk.vpnservice;

public enum VpnState {
    UNKNOWN,
    IDLE,
    CONNECTED,
    PAUSED,
    CONNECTING_PERMISSIONS,
    CONNECTING_CREDENTIALS,
    CONNECTING_VPN,
    DISCONNECTING,
    ERROR
}
