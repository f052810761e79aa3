// Stand-in for the VPN SDK's config store: `d` its storage, `e` the Gson that turns settings into
// JSON, `b` the executor for store writes; d() is called after each write (the store keeps no
// cache, so there is nothing to drop).
package com.anchorfree.sdk;

import com.google.gson.Gson;

import java.util.concurrent.Executor;

public class k0_2 {
    public final s_2 d;
    public final Gson e;
    public final Executor b;

    public k0_2(s_2 storage, Gson gson, Executor executor) {
        this.d = storage;
        this.e = gson;
        this.b = executor;
    }

    public void d() {
    }
}
