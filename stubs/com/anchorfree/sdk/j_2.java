// Stand-in for the VPN SDK's store of the VPN credentials last loaded: `a` the storage, `d` the
// key suffix; a(name) the key of a value; b() whether credentials are stored, c() them (JSON
// under ".CREDENTIALS"); d() forgets them (a new access token makes them stale); e(request,
// credentials) stores credentials loaded for a request (app.remote.EventTask kind 0 reads them
// back for the same request). The credentials call sets `d` to the requested country.
package com.anchorfree.sdk;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

public class j_2 implements app.remote.TokenListener {
    public static final logging.Logger e = new logging.Logger("CredentialsStore");
    static final List<String> KEYS = Arrays.asList("com.anchorfree.hydrasdk.credentials.REQ_COUNTRY",
            "com.anchorfree.hydrasdk.credentials.VERSION", "com.anchorfree.hydrasdk.credentials.CONNECTION_TYPE",
            "com.anchorfree.hydrasdk.credentials.CREDENTIALS");

    public final s_2 a;
    public String d;

    public j_2(s_2 storage, String keySuffix) {
        this.a = storage;
        this.d = keySuffix;
    }

    public String a(String name) {
        return d == null || d.isEmpty() ? name : name + ":" + d;
    }

    public boolean b() {
        return a.getString(a("com.anchorfree.hydrasdk.credentials.CREDENTIALS"), null) != null;
    }

    public l2.Credentials c() {
        String json = a.getString(a("com.anchorfree.hydrasdk.credentials.CREDENTIALS"), null);
        return json == null ? null : new Gson().fromJson(json, l2.Credentials.class);
    }

    public void e(i2.e_2 request, l2.Credentials credentials) {
        String[] types = {"hydra-tcp", "openvpn", "openvpn-tcp", "openvpn-udp"};
        t_2.b_2 editor = (t_2.b_2) a.d();
        editor.c(a(KEYS.get(0)), request.c() + request.b() + request.d());
        editor.b.put(a(KEYS.get(1)), 3L);
        editor.c(a(KEYS.get(2)), types[request.a().ordinal()]);
        editor.c(a(KEYS.get(3)), new Gson().toJson(credentials));
        editor.a();
    }

    public void d() {
        t_2.b_2 editor = (t_2.b_2) a.d();
        for (String key : KEYS) {
            editor.c.add(a(key));
        }
        editor.a();
    }
}
