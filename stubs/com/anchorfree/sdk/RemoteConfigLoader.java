// Stand-in for the VPN SDK's remote config loader (also called config.RemoteConfigLoader): `d`
// its repository, `c` the carrier, `g` its logger; `h` the listeners told when a config was loaded.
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

    // Told after a remote config was loaded.
    public interface a_2 {
        void a();
    }
}
