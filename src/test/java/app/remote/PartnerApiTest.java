/*
 * Exercises the partner API client against the local stub server: anonymous login, the
 * token-taking calls for remaining traffic and remote config, the remote config cache, and the two
 * exception types for refused answers. Each test builds a fresh ApiClient over the same "sdk"
 * shared preferences. The token that login() writes there is what withToken() reads back, so tests
 * that skip login reach the refusal path. The continuations are picked by an integer kind, named
 * beside each helper.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import bolts.Task;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.RemoteConfigRepository;
import com.anchorfree.sdk.w_2;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import client.NetworkClient;
import exception.ApiStatusException;
import exception.NotAuthorizedException;
import http.HttpResponse;
import model.RemainingTraffic;
import okhttp3.OkHttpClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import parser.GsonResponseParser;
import responses.AuthResponse;
import server.StubServer;
import urls.UrlProvider;

@RunWith(RobolectricTestRunner.class)
public class PartnerApiTest {
    private SharedPreferences prefs;
    private com.anchorfree.sdk.a_2 tokens;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sdk", Context.MODE_PRIVATE);
        // Token keys carry the suffix "sfx"; the login test reads the token back as
        // KEY_ACCESS_TOKEN.sfx, so the suffix and that key must stay in step.
        tokens = new com.anchorfree.sdk.a_2(new com.anchorfree.sdk.t_2(prefs), "sfx");
    }

    private ApiClient api(String carrier) {
        // The carrier id decides the stub's answer in these tests: "metered_carrier" gets traffic
        // and config, "no_such_carrier" is refused at login.
        ClientInfo info = ClientInfo.newBuilder().a("http://vpn.example/").c(carrier).b();
        com.anchorfree.sdk.t_2 storage = new com.anchorfree.sdk.t_2(prefs);
        return new ApiClient(new NetworkClient(new OkHttpClient()), new GsonResponseParser(new Gson()), info,
                new UrlProvider(info), tokens, new com.anchorfree.sdk.j_2(storage, carrier), new com.anchorfree.sdk.LoginStore(storage, info));
    }

    private Task<AuthResponse> loginCall(ApiClient api) {
        Map<String, String> params = new HashMap<>();
        params.put("auth_method", "anonymous");
        params.put("device_id", "device-1");
        // The carrier is taken from the client info, so the login is for the same carrier the
        // ApiClient was built with.
        params.put("carrier_id", api.clientInfo.getCarrierId());
        return api.request("/user/login", params, AuthResponse.class);
    }

    /** Logs in and stores the token (RemoteApiContinuation kind 1). */
    private Task<Object> login(ApiClient api) throws InterruptedException {
        Task<Object> task = loginCall(api).continueWith(new RemoteApiContinuation(api, 1));
        // waitForCompletion does not throw on failure; a fault stays in the returned task for the
        // caller to inspect with getError.
        task.waitForCompletion();
        return task;
    }

    /** The stored token (AccessorTask kind 1) goes into one of the token-taking calls. */
    private Task<Object> withToken(ApiClient api, int kind) throws InterruptedException {
        // Task.call runs the accessor on the bolts background executor, which is why the helper
        // waits before returning.
        Task<Object> task = Task.call(new AccessorTask(api.tokenStorage, 1))
                .continueWithTask(new RemoteApiContinuation(api, kind));
        task.waitForCompletion();
        return task;
    }

    @Test
    public void loginStoresTheTokenAndDropsStoredCredentials() throws Exception {
        // A requested country is stored for this carrier before login, so the test can see the
        // login remove it.
        prefs.edit().putString("com.anchorfree.hydrasdk.credentials.REQ_COUNTRY:stand_in_carrier", "de").commit();
        ApiClient api = api("stand_in_carrier");
        // AccessorTask kind 0 reports whether a token is stored: FALSE before the login, TRUE
        // after it.
        assertEquals(Boolean.FALSE, new AccessorTask(api.tokenStorage, 0).call());

        Task<Object> task = login(api);

        String token = ((AuthResponse) task.getResult()).getAccessToken();
        assertFalse(token.isEmpty());
        assertEquals(token, prefs.getString("com.anchorfree.hydrasdk.KEY_ACCESS_TOKEN.sfx", null));
        assertEquals(Boolean.TRUE, new AccessorTask(api.tokenStorage, 0).call());
        // The stored country key for the carrier is gone after login.
        assertFalse(prefs.contains("com.anchorfree.hydrasdk.credentials.REQ_COUNTRY:stand_in_carrier"));
    }

    @Test
    public void remainingTrafficParses() throws Exception {
        ApiClient api = api("metered_carrier");
        login(api);

        // Kind 0 with the stored token is the remaining traffic call.
        RemainingTraffic traffic = (RemainingTraffic) withToken(api, 0).getResult();

        assertTrue(traffic.isSuccess());
        // 1073741824 is 2^30, the limit the stub gives this carrier, with nothing used yet.
        assertEquals(1073741824L, traffic.getTrafficLimit());
        assertEquals(0L, traffic.getTrafficUsed());
    }

    @Test
    public void remoteConfigOfTheCarrierIsRead() throws Exception {
        ApiClient api = api("metered_carrier");
        login(api);

        HttpResponse response = (HttpResponse) withToken(api, 2).getResult();

        assertEquals(200, response.code);
        // The body doubles as the assertion message, so a failure prints the whole config.
        assertTrue(response.body, response.body.contains("\"cnl_version\":\"3\""));
    }

    @Test
    public void cachedRemoteConfigIsReadBackAndClearedForItsCarrierOnly() throws Exception {
        ApiClient api = api("metered_carrier");
        login(api);
        String config = ((HttpResponse) withToken(api, 2).getResult()).body;
        // The fetched config is cached for this carrier with a current timestamp, next to an entry
        // for another carrier that must survive the clear.
        prefs.edit().putString("pref:config:remote:metered_carrier", config)
                .putLong("pref:config:remote:time:metered_carrier", System.currentTimeMillis())
                .putString("pref:config:remote:stand_in_carrier", "{}").commit();
        RemoteConfigRepository repository = new RemoteConfigRepository("metered_carrier",
                new w_2(new com.anchorfree.sdk.t_2(prefs)));
        // Before the clear, the repository returns the cached text unchanged.
        assertEquals(config, repository.b().toString());

        // The clear may finish after call() returns, so the loop polls up to 50 times at 100 ms,
        // about five seconds, until the cache reads null.
        new RemoteTask(new RemoteConfigLoader(repository, "metered_carrier")).call();
        for (int i = 0; i < 50 && repository.b() != null; i++) {
            Thread.sleep(100);
        }

        // Both the value and its timestamp key are removed for metered_carrier, while the other
        // carrier's entry is kept.
        assertNull(repository.b());
        assertFalse(prefs.contains("pref:config:remote:time:metered_carrier"));
        assertTrue(prefs.contains("pref:config:remote:stand_in_carrier"));
    }

    @Test
    public void notAuthorizedAnswerRaisesNotAuthorizedException() throws Exception {
        // No login runs here, so no token is stored and the stub answers not-authorized.
        Task<Object> task = withToken(api("stand_in_carrier"), 0);

        assertTrue(task.getError() instanceof NotAuthorizedException);
    }

    @Test
    public void otherRefusalRaisesApiStatusException() throws Exception {
        Task<AuthResponse> task = loginCall(api("no_such_carrier"));
        task.waitForCompletion();

        // The error is cast directly, so any other exception type fails the test with
        // ClassCastException.
        ApiStatusException error = (ApiStatusException) task.getError();
        assertFalse(error instanceof NotAuthorizedException);
        // getResult of the exception holds the status string the stub sent back.
        assertEquals("INVALID", error.getResult());
    }
}
