// Stand-in for the VPN SDK's user statistics API: `b` sends an event (name, data, channel,
// delivery). r_2.a_2 is the "start_vpn" statistics record sent as JSON.
package com.anchorfree.sdk;

import android.os.Bundle;

import com.anchorfree.partner.api.ClientInfo;

public class r_2 {
    public final Events b;

    public r_2(Events events) {
        this.b = events;
    }

    public interface Events {
        void a(String event, Bundle data, String channel, q_2 delivery);
    }

    public static class a_2 {
        public final String tracker;
        public final ClientInfo clientInfo;
        public final String cnl;
        public final String configs;
        public final String country;
        public final String server;
        public final String transport;
        public final String error;
        public final String details;

        public a_2(String tracker, ClientInfo clientInfo, String cnl, String configs, String country,
                   String server, String transport, String error, String details) {
            this.tracker = tracker;
            this.clientInfo = clientInfo;
            this.cnl = cnl;
            this.configs = configs;
            this.country = country;
            this.server = server;
            this.transport = transport;
            this.error = error;
            this.details = details;
        }
    }
}
