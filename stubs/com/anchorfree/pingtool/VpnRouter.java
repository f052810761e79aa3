// Stand-in for the VPN SDK's router: protect(socket) keeps that socket out of the VPN tunnel.
package com.anchorfree.pingtool;

public interface VpnRouter {
    void protect(int socket);
}
