// Stand-in for the VPN SDK's partner client info (ClientInfo): backend URLs and carrier id.
// Builder ClientInfo.b_2: a(url) adds a URL, c(id) sets the carrier, b() builds; the fields `b`
// (URLs) and `a` (carrier) are set directly by some callers.
package com.anchorfree.partner.api;

import java.util.ArrayList;
import java.util.List;

public class ClientInfo {
    private final List<String> urls;
    private final String carrierId;

    ClientInfo(b_2 builder) {
        this.urls = new ArrayList<>(builder.b);
        this.carrierId = builder.a;
    }

    public static b_2 newBuilder() {
        return new b_2();
    }

    public String getCarrierId() {
        return carrierId;
    }

    // The client fields every partner API call sends.
    public java.util.Map<String, String> asMap() {
        java.util.Map<String, String> map = new java.util.HashMap<>();
        map.put("carrier_id", carrierId);
        return map;
    }

    public List<String> getUrls() {
        return urls;
    }

    public static class b_2 {
        public String a = "";
        public List<String> b = new ArrayList<>();

        public b_2 a(String url) {
            b.add(url);
            return this;
        }

        public b_2 c(String carrierId) {
            a = carrierId;
            return this;
        }

        public ClientInfo b() {
            return new ClientInfo(this);
        }
    }
}
