// Stand-in for the VPN SDK's CNL settings (connection network list): `a` the list in force;
// a(callback) answers it as CnlInfo.
package com.anchorfree.sdk;

import cnl.CnlInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class b_2 {
    public final a_2 a = new a_2();

    public static class a_2 {
        public final List<String> networks = new CopyOnWriteArrayList<>();

        public void a(g3.Callback<CnlInfo> callback) {
            callback.b(new CnlInfo(new ArrayList<>(networks)));
        }
    }
}
