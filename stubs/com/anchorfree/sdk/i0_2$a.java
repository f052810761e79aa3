// Stand-in for the VPN SDK's network callback of the network watcher i0_2 (compiled name i0_2$a;
// `this$0` its watcher).
package com.anchorfree.sdk;

public class i0_2$a {
    public final i0_2 this$0;

    public i0_2$a(i0_2 watcher) {
        this.this$0 = watcher;
    }
}
