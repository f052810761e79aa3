// Stand-in for the VPN SDK's credentials step of the partner API client (app.remote.ApiClient,
// also called j2.m_2), kind 0: after the stored credentials were read for the request
// (app.remote.EventTask kind 0), keeps them when there are some; else asks /user/provide with the
// access token for the request's country and connection type and stores what it answers in the
// credentials store (com.anchorfree.sdk.j_2, the client's tokenListener).
package j2;

import app.remote.ApiClient;

import bolts.Continuation;
import bolts.Task;

import java.util.HashMap;
import java.util.Map;

public class d_2 implements Continuation<Object, Task<l2.Credentials>> {
    public final ApiClient a;
    public final i2.e_2 b;
    public final int c;

    public d_2(ApiClient api, i2.e_2 request, int kind) {
        this.a = api;
        this.b = request;
        this.c = kind;
    }

    @Override
    public Task<l2.Credentials> then(Task<Object> stored) {
        if (stored.isFaulted()) {
            return Task.forError(stored.getError());
        }
        if (stored.getResult() != null) {
            return Task.forResult((l2.Credentials) stored.getResult());
        }
        return a.loadTask().onSuccessTask(token -> {
            Map<String, String> params = new HashMap<>();
            params.put("access_token", token.getResult());
            params.put("country", b.c() + b.b() + b.d());
            params.put("type", b.a() == i2.c_2.HYDRA_TCP ? "hydra" : "openvpn");
            return a.call("/user/provide", params, l2.Credentials.class);
        }).onSuccess(loaded -> {
            ((com.anchorfree.sdk.j_2) a.tokenListener).e(b, loaded.getResult());
            return loaded.getResult();
        }, a.executor);
    }
}
