// Stand-in for the VPN SDK's session settings (SessionConfig) and its builder SessionConfig.b_2:
// `d` reason, `o` fallback transports, `i` transport, `b` traffic rules, b(country) the virtual
// location, a() builds. getExtras() the session's extra values, updateReason(r) sets the reason.
package com.anchorfree.sdk;

import java.util.ArrayList;
import java.util.List;

public class SessionConfig {
    private String reason;
    private final String transport;
    private final List<String> fallbacks;
    private final List<x2.a_2> rules;
    private final String country;
    private final boolean keepVpnOnReconnect;
    private final java.util.Map<String, Object> extras = new java.util.HashMap<>();

    SessionConfig(b_2 builder) {
        this.reason = builder.d;
        this.transport = builder.i;
        this.fallbacks = new ArrayList<>(builder.o);
        this.rules = new ArrayList<>(builder.b);
        this.country = builder.country;
        this.keepVpnOnReconnect = builder.keepVpnOnReconnect;
    }

    public String getReason() {
        return reason;
    }

    public String getTransport() {
        return transport;
    }

    public List<String> getFallbacks() {
        return fallbacks;
    }

    public List<x2.a_2> getRules() {
        return rules;
    }

    public w3.a_2 getAppPolicy() {
        return w3.a_2.forAll();
    }

    public String getCountry() {
        return country;
    }

    // Whether a reconnect keeps the tunnel up (no new tunnel unless forced).
    public boolean isKeepVpnOnReconnect() {
        return keepVpnOnReconnect;
    }

    public java.util.Map<String, Object> getExtras() {
        return extras;
    }

    public void updateReason(String reason) {
        this.reason = reason;
    }

    public static class b_2 {
        public String d = "";
        public List<String> o = new ArrayList<>();
        public String i = "hydra";
        public List<x2.a_2> b = new ArrayList<>();
        String country = "";
        public boolean keepVpnOnReconnect;

        public b_2 b(String country) {
            this.country = country == null ? "" : country;
            return this;
        }

        public SessionConfig a() {
            return new SessionConfig(this);
        }
    }
}
