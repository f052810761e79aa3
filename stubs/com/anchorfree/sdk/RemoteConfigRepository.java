// Stand-in for the VPN SDK's cached remote config of a carrier: `b` the carrier, `c` the
// per-carrier preferences; b() the cached config (key "pref:config:remote:<carrier>"), or null.
package com.anchorfree.sdk;

import java.util.concurrent.Executor;

import logging.Logger;

public class RemoteConfigRepository {
    public static final Logger e = new Logger("RemoteConfigRepository");

    // Where the store writes run.
    public final Executor d = bolts.Task.BACKGROUND_EXECUTOR;
    public final String b;
    public final w_2 c;

    public RemoteConfigRepository(String carrier, w_2 prefs) {
        this.b = carrier;
        this.c = prefs;
    }

    public i2.b_2 b() {
        String json = c.a.getString(c.a(b, "pref:config:remote:"), null);
        return json == null ? null : new i2.b_2(json);
    }
}
