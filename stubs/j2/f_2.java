// Stand-in for the VPN SDK's countries step of the partner API client (app.remote.ApiClient, also
// called j2.m_2): given the access token, asks /user/countries for the servers of one connection
// type ("hydra" for HYDRA_TCP, "openvpn" for the others).
package j2;

import app.remote.ApiClient;

import bolts.Continuation;
import bolts.Task;

import java.util.HashMap;
import java.util.Map;

import model.CountriesResponse;

public class f_2 implements Continuation<String, Task<CountriesResponse>> {
    public final ApiClient a;
    public final i2.c_2 b;

    public f_2(ApiClient api, i2.c_2 connectionType) {
        this.a = api;
        this.b = connectionType;
    }

    @Override
    public Task<CountriesResponse> then(Task<String> token) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", token.getResult());
        params.put("type", b == i2.c_2.HYDRA_TCP ? "hydra" : "openvpn");
        return a.call("/user/countries", params, CountriesResponse.class);
    }
}
