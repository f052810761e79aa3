// Stand-in for the VPN SDK's event tracker: `a` reports installs of an app version (with the
// transports it supports), `e` sends connection events, `f` the executor those run on, `h` its
// logger; `g` the delegate events are handed to (o3.o_2.a_2, none until one is set; read under
// the tracker's lock).
package com.anchorfree.sdk;

import java.util.concurrent.Executor;

import logging.Logger;

public class f0_2 {
    public static final Logger h = new Logger("EventTracker");

    public final a3.i_2 a;
    public final r_2 e;
    public final Executor f;
    public o3.o_2.a_2 g;

    public f0_2(a3.i_2 reporter, r_2 events, Executor executor) {
        this.a = reporter;
        this.e = events;
        this.f = executor;
    }

    // A listener of the tracker (app.sdk.tasks.CallbackAdapter kind 1); its method is not in the tree.
    public interface a_2 {
    }
}
