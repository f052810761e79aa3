// Stand-in for the VPN SDK's holder of the shared OkHttp client (`a`).
package app.sdk.tasks;

import okhttp3.OkHttpClient;

public class o0_2 {
    public final OkHttpClient a;

    public o0_2(OkHttpClient client) {
        this.a = client;
    }
}
