// Stand-in for the VPN SDK's delivery mode of a tracking event; `d` is the default delivery.
package com.anchorfree.sdk;

public class q_2 {
    public static final q_2 d = new q_2("default");

    public final String name;

    public q_2(String name) {
        this.name = name;
    }
}
