// Stand-in for the VPN SDK's partner backend error; getContent() is the backend's error name
// ("NOT_AUTHORIZED", "TRAFFIC_EXCEED", "SERVER_UNAVAILABLE", ...).
package com.anchorfree.sdk.exceptions;

public class PartnerApiException extends i3.VpnException {
    private final String content;

    public PartnerApiException(String content) {
        super(content);
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
