// Stand-in for the VPN SDK's partner backend (UnifiedSDK.c().a()): g(method, cb) logs in, f(cb) is
// "logged in?", b(cb) the countries (read from stubs/vpn/countries.json, or the file named by the
// system property vpn.countries), d(cb) the remaining traffic. Answers on the main looper; the
// backend refuses everything but login until login succeeded ("NOT_AUTHORIZED").
// For the partner API calls of app.sdk.tasks: `a` the client info it was set up with, `f` the
// partner API client (app.remote.ApiClient), `g` its address book (urls.UrlProvider), `d` the call
// runner, `i` the pause before a failed call is tried again (ms), `j` its logger.
package com.anchorfree.sdk;

import auth.AuthMethod;

import com.anchorfree.sdk.exceptions.PartnerApiException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import model.CountriesResponse;
import model.RemainingTraffic;

import responses.AuthResponse;

public class e_2 {
    public static final logging.Logger j = new logging.Logger("PartnerApi");

    private final UnifiedSDK sdk;
    // The partner API client of the SDK instance (app.remote.ApiClient), when one is set up.
    public Object f;
    // The partner API's address book (urls.UrlProvider) of that client, the call runner the
    // countries call goes through and the executor its answer is delivered on.
    public Object g;
    public final c0_2 d = new c0_2(java.util.concurrent.Executors.newSingleThreadExecutor());
    public final java.util.concurrent.Executor h = bolts.Task.UI_THREAD_EXECUTOR;
    public long i = 1000;
    // The client info the SDK was set up with, and the bridge to the remote VPN service.
    public com.anchorfree.partner.api.ClientInfo a;
    public final a0_2 e;

    // How many times a partner API call is tried.
    public int j() {
        return 3;
    }

    e_2(UnifiedSDK sdk) {
        this.sdk = sdk;
        this.e = sdk.vpn.b;
    }

    public void g(AuthMethod method, g3.Callback<AuthResponse> callback) {
        UnifiedSDK.post(() -> {
            if (sdk.clientInfo == null || sdk.clientInfo.getCarrierId() == null
                    || sdk.clientInfo.getCarrierId().isEmpty()) {
                callback.a(new i3.VpnException("VPN SDK is not set up"));
            } else if (method == null || method.getType() == null || method.getType().isEmpty()) {
                callback.a(new PartnerApiException("NOT_AUTHORIZED"));
            } else {
                sdk.accessToken = UUID.randomUUID().toString();
                callback.b(new AuthResponse(sdk.accessToken));
            }
        });
    }

    public void f(g3.Callback<Boolean> callback) {
        UnifiedSDK.post(() -> callback.b(sdk.accessToken != null));
    }

    public void b(g3.Callback<CountriesResponse> callback) {
        UnifiedSDK.post(() -> {
            if (sdk.accessToken == null) {
                callback.a(new PartnerApiException("NOT_AUTHORIZED"));
                return;
            }
            try {
                callback.b(new CountriesResponse(loadCountries()));
            } catch (IOException e) {
                callback.a(new errors.NetworkError(e.toString()));
            }
        });
    }

    public void d(g3.Callback<RemainingTraffic> callback) {
        UnifiedSDK.post(() -> {
            if (sdk.accessToken == null) {
                callback.a(new PartnerApiException("NOT_AUTHORIZED"));
            } else {
                // No traffic limit is set for the stand-in's users.
                callback.b(new RemainingTraffic(null, null));
            }
        });
    }

    static List<i2.Country> loadCountries() throws IOException {
        String file = System.getProperty("vpn.countries", "stubs/vpn/countries.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            List<Map<String, Object>> rows = new Gson().fromJson(reader,
                    new TypeToken<List<Map<String, Object>>>() { }.getType());
            List<i2.Country> countries = new ArrayList<>();
            for (Map<String, Object> row : rows) {
                countries.add(new i2.Country((String) row.get("code"), ((Number) row.get("servers")).intValue()));
            }
            return countries;
        }
    }
}
