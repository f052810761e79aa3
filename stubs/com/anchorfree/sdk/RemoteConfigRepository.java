// Stand-in for the VPN SDK's cached remote config of a carrier: `b` the carrier, `c` the
// per-carrier preferences; b() the cached config (key "pref:config:remote:<carrier>"), or null;
// getFiles() the remote files it names.
package com.anchorfree.sdk;

import java.util.concurrent.Executor;

import logging.Logger;

public class RemoteConfigRepository {
    public static final Logger e = new Logger("RemoteConfigRepository");

    // Where the store writes run.
    public final Executor d = bolts.Task.BACKGROUND_EXECUTOR;
    public final String b;
    public final w_2 c;
    private com.google.gson.Gson serializer = new com.google.gson.Gson();

    public RemoteConfigRepository(String carrier, w_2 prefs) {
        this.b = carrier;
        this.c = prefs;
    }

    public RemoteConfigRepository(w_2 prefs, com.google.gson.Gson serializer, String carrier) {
        this(carrier, prefs);
        this.serializer = serializer;
    }

    // The remote files the cached config (the partner answer, its "config") names, or null.
    public RemoteConfigLoader.FilesObject getFiles() {
        i2.b_2 cached = b();
        if (cached == null) {
            return null;
        }
        com.google.gson.JsonObject answer = serializer.fromJson(cached.toString(), com.google.gson.JsonObject.class);
        return answer != null && answer.has("config") ? new RemoteConfigLoader.FilesObject(answer.getAsJsonObject("config")) : null;
    }

    public i2.b_2 b() {
        String json = c.a.getString(c.a(b, "pref:config:remote:"), null);
        return json == null ? null : new i2.b_2(json);
    }
}
