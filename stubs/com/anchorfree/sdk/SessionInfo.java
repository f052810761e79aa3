// Stand-in for the VPN SDK's session info: `d` the session's credentials (country and
// servers), `b` its settings, `h` the client info, `cnl` the CNL info in force, `g` the config
// entries (transports) it ran with. Built directly or from a SessionInfo.a_2 builder.
package com.anchorfree.sdk;

import cnl.CnlInfo;

import com.anchorfree.partner.api.ClientInfo;

import java.util.ArrayList;
import java.util.List;

import model.ConfigEntry;

public class SessionInfo {
    public final l2.Credentials d;
    public final SessionConfig b;
    public final ClientInfo h;
    public final CnlInfo cnl;
    public final Configs g;

    public SessionInfo(l2.Credentials credentials) {
        this.d = credentials;
        this.b = null;
        this.h = null;
        this.cnl = null;
        this.g = new Configs(new ArrayList<>());
    }

    public SessionInfo(a_2 builder) {
        this.d = builder.d;
        this.b = builder.b;
        this.h = builder.h;
        this.cnl = builder.cnl;
        this.g = new Configs(builder.configs);
    }

    public static class Configs {
        public final List<ConfigEntry> b;

        Configs(List<ConfigEntry> entries) {
            this.b = entries;
        }
    }

    public static class a_2 {
        public l2.Credentials d;
        public SessionConfig b;
        public ClientInfo h;
        public CnlInfo cnl;
        public List<ConfigEntry> configs = new ArrayList<>();
    }
}
