/*
 * Runs the SDK's request tasks under Robolectric against StubServer. session resets UnifiedSDK and
 * sets it up again. It then builds an ApiClient over SharedPreferences-backed storage and puts
 * that client and its UrlProvider into fields f and g of the SDK's e_2 object. login posts an
 * anonymous /user/login through that client and waits for it, so later calls have a token to send.
 * The first two tests therefore need StubServer.start, session and login in that order. The retry
 * test uses only session, because each of its calls fails without touching the network.
 */
package app.sdk.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.SharedPreferences;

import app.remote.ApiClient;
import app.remote.EventTask;
import app.remote.RemoteApiContinuation;
import app.remote.RequestTask;

import bolts.Task;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.anchorfree.sdk.c0_2;
import com.anchorfree.sdk.e_2;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.sdk.t_2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import client.NetworkClient;
import exception.ApiException;
import exception.NotAuthorizedException;
import model.CountriesResponse;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import parser.GsonResponseParser;
import responses.AuthResponse;
import server.StubServer;
import urls.UrlProvider;

@RunWith(RobolectricTestRunner.class)
public class CredentialsTaskTest {

    /** The partner backend of a fresh SDK whose API client points at the stand-in server. */
    private static e_2 session() {
        ClientInfo info = ClientInfo.newBuilder().a("http://vpn.example/").c("stand_in_carrier").b();
        // reset comes before d(...), so the SDK in this test is set up from the ClientInfo and
        // config built here.
        UnifiedSDK.reset();
        UnifiedSDK.d(info, UnifiedSDKConfig.newBuilder().a());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sdk", Context.MODE_PRIVATE);
        t_2 storage = new t_2(prefs);
        ApiClient api = new ApiClient(new NetworkClient(new OkHttpClient()), new GsonResponseParser(new Gson()), info,
                new UrlProvider(info), new com.anchorfree.sdk.a_2(storage, "sfx"),
                new com.anchorfree.sdk.j_2(storage, "stand_in_carrier"), new com.anchorfree.sdk.LoginStore(storage, info));
        e_2 session = UnifiedSDK.c().a();
        // Overwriting f and g swaps in the client built above, so requests go through this OkHttp
        // client and UrlProvider.
        session.f = api;
        session.g = api.urlProvider;
        return session;
    }

    private static ApiClient login(e_2 session) throws InterruptedException {
        ApiClient api = (ApiClient) session.f;
        Map<String, String> login = new HashMap<>();
        login.put("auth_method", "anonymous");
        login.put("device_id", "device-1");
        login.put("carrier_id", "stand_in_carrier");
        // waitForCompletion blocks until the login and its RemoteApiContinuation have run, so the
        // test starts after the login is done. The task's error, if any, is not checked here.
        api.request("/user/login", login, AuthResponse.class).continueWith(new RemoteApiContinuation(api, 1)).waitForCompletion();
        return api;
    }

    /** RequestTask kind 1: the retried countries call of the SDK goes out with the stored token. */
    @Test
    public void countriesCallOfTheSdkCarriesTheStoredToken() throws Exception {
        StubServer.start();
        e_2 session = session();
        login(session);
        List<Object> answers = new ArrayList<>();

        // answers collects whichever callback fires: the VpnException on failure or the
        // CountriesResponse on success.
        new RequestTask(session, i2.c_2.HYDRA_TCP, new g3.Callback<CountriesResponse>() {
            @Override public void a(i3.VpnException error) { answers.add(error); }
            @Override public void b(CountriesResponse countries) { answers.add(countries); }
        }).then(null);
        // Polls at most 100 times with a 50 ms sleep, about five seconds in all, idling the main
        // looper each round in case the callback is posted there. It stops as soon as an answer
        // arrives.
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        // If an error arrived instead, the cast throws, so the test fails on a failed call as well
        // as on an empty country list. If nothing arrived, get(0) throws after the timeout.
        assertFalse(((CountriesResponse) answers.get(0)).getCountries().isEmpty());
    }

    @Test
    public void credentialsCallLoadsTheServersOfTheCountryAndStoresThem() throws Exception {
        StubServer.start();
        e_2 session = session();
        ApiClient api = login(session);
        // Request for country "de" with two empty strings and HYDRA_TCP.
        i2.e_2 request = new i2.e_2("de", "", "", i2.c_2.HYDRA_TCP);

        // Here then(null) returns a bolts Task, and the test waits on it directly instead of
        // through a callback.
        Task<?> task = (Task<?>) new CredentialsTask(session, request, 0).then(null);
        task.waitForCompletion();

        l2.Credentials credentials = (l2.Credentials) task.getResult();
        assertEquals("de", credentials.b());
        // StubServer is expected to list two servers for "de", and the first is expected to be
        // named hydra-de-1.vpn.example.
        assertEquals(2, credentials.f().size());
        assertEquals("hydra-de-1.vpn.example", credentials.f().get(0).a());
        // An EventTask built from the same client and request is expected to give a non-null
        // result.
        assertNotNull(new EventTask(api, request).call());
    }

    @Test
    public void failedConnectionIsTriedAgainButARefusalIsNot() throws Exception {
        e_2 session = session();
        // A policy from RequestPolicies.DEFAULT with 0. The test expects one attempt on
        // NotAuthorizedException but three on an ApiException.
        c0_2.a_2 policy = new c0_2.a_2(RequestPolicies.DEFAULT, 0);
        List<Integer> attempts = new ArrayList<>();

        // Each attempt records its number and fails at once, so attempts.size() counts the tries.
        Task<?> refused = session.d.b("credentials", attempt -> {
            attempts.add(attempt);
            return Task.forError(new NotAuthorizedException(null, "NOT_AUTHORIZED", ""));
        }, "http://vpn.example", policy);
        refused.waitForCompletion();
        assertEquals(1, attempts.size());

        attempts.clear();
        Task<?> failed = session.d.b("credentials", attempt -> {
            attempts.add(attempt);
            return Task.forError(new ApiException(null, "connection refused", null));
        }, "http://vpn.example", policy);
        failed.waitForCompletion();
        assertEquals(3, attempts.size());
        // The task is expected to end with the last attempt's error.
        assertEquals("connection refused", failed.getError().getMessage());
    }
}
