// Stand-in for the VPN SDK's hydra transport: q is the executor its work runs on; a(value) takes a
// value handed to it through p3.e_2 on that executor. Nothing in the app reaches it.
package com.anchorfree.vpnsdk.transporthydra;

import java.util.concurrent.Executor;

public abstract class d_2 {
    public final Executor q;

    protected d_2(Executor executor) {
        this.q = executor;
    }

    public abstract void a(int value);
}
