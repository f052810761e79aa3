// Stand-in for the VPN SDK's details of a running connection, as the connection reporter sends
// them: the session settings (its country), the connection config, the VPN status, the client.
package com.anchorfree.sdk;

import com.anchorfree.partner.api.ClientInfo;

import model.ConnectionConfig;

public class ConnectionDetails {
    public final SessionConfig countryInfo;
    public final ConnectionConfig config;
    public final com.anchorfree.vpnsdk.vpnservice.f_2 status;
    public final ClientInfo clientInfo;

    public ConnectionDetails(SessionConfig countryInfo, ConnectionConfig config,
                             com.anchorfree.vpnsdk.vpnservice.f_2 status, ClientInfo clientInfo) {
        this.countryInfo = countryInfo;
        this.config = config;
        this.status = status;
        this.clientInfo = clientInfo;
    }
}
