// Stand-in for the VPN SDK's per-carrier preferences: `a` the storage, a(carrier, prefix) the key
// of a carrier's value: prefix and carrier joined by one ":" ("pref:config:remote" and
// "pref:config:remote:" both give "pref:config:remote:<carrier>").
package com.anchorfree.sdk;

public class w_2 {
    public final s_2 a;

    public w_2(s_2 storage) {
        this.a = storage;
    }

    public String a(String carrier, String prefix) {
        return prefix.endsWith(":") ? prefix + carrier : prefix + ":" + carrier;
    }
}
