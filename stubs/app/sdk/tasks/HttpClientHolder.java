// Stand-in for the VPN SDK's holder of the shared OkHttp client.
package app.sdk.tasks;

import okhttp3.OkHttpClient;

public class HttpClientHolder {
    public final OkHttpClient client;

    public HttpClientHolder(OkHttpClient client) {
        this.client = client;
    }
}
