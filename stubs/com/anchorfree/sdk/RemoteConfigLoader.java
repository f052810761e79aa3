// Stand-in for the VPN SDK's remote config loader (also called config.RemoteConfigLoader): `d`
// its repository, `c` the carrier, `g` its logger; `h` the listeners told when a config was loaded;
// FilesObject the remote files a config names.
package com.anchorfree.sdk;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class RemoteConfigLoader {
    public static final Logger g = new Logger("RemoteConfigLoader");
    public static final List<a_2> h = new ArrayList<>();

    public final RemoteConfigRepository d;
    public final String c;

    public RemoteConfigLoader(RemoteConfigRepository repository, String carrier) {
        this.d = repository;
        this.c = carrier;
    }

    // The remote files a carrier's config names, with their versions ("<name>_version" keys).
    public static class FilesObject {
        private final com.google.gson.JsonObject config;

        public FilesObject(com.google.gson.JsonObject config) {
            this.config = config;
        }

        public String getValueForKey(String name) {
            com.google.gson.JsonElement version = config.get(name + "_version");
            return version == null || version.isJsonNull() ? null : version.getAsString();
        }
    }

    // Told after a remote config was loaded.
    public interface a_2 {
        void a();
    }
}
