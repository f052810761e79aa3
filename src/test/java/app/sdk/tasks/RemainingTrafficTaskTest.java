/*
 * Runs RemainingTrafficTask against StubServer with and without a login and checks what reaches
 * the g3.Callback. A last test covers CallbackAdapter's error kind on an ExoPlayer DRM event
 * dispatcher. setUp resets UnifiedSDK and clears the preferences. It then installs a new ApiClient
 * in the session's f and g fields. The callback and run share result and failure: the callback
 * writes one of them and run polls both. Tests that need a token call login before run.
 */
package app.sdk.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.remote.AccessorTask;
import app.remote.ApiClient;
import app.remote.RemoteApiContinuation;

import bolts.Task;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.e_2;
import com.anchorfree.sdk.UnifiedSDK;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import client.NetworkClient;
import http.HttpResponse;
import i3.VpnException;
import model.RemainingTraffic;
import okhttp3.OkHttpClient;
import org.junit.Before;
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
public class RemainingTrafficTaskTest {
    private e_2 session;
    private Object result;
    private VpnException failure;

    /**
     * b stores a success in result and a stores an error in failure. Whichever is set first ends
     * run's polling.
     */
    private final g3.Callback<Object> callback = new g3.Callback<Object>() {
        @Override public void b(Object value) { result = value; }
        @Override public void a(VpnException error) { failure = error; }
    };

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        UnifiedSDK.reset();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sdk", Context.MODE_PRIVATE);
        // commit writes at once, so the preferences are empty before storage is built on them.
        prefs.edit().clear().commit();
        ClientInfo info = ClientInfo.newBuilder().a("http://vpn.example/").c("metered_carrier").b();
        com.anchorfree.sdk.t_2 storage = new com.anchorfree.sdk.t_2(prefs);
        ApiClient api = new ApiClient(new NetworkClient(new OkHttpClient()), new GsonResponseParser(new Gson()), info,
                new UrlProvider(info), new com.anchorfree.sdk.a_2(storage, ""), new com.anchorfree.sdk.j_2(storage, "metered_carrier"),
                new com.anchorfree.sdk.LoginStore(storage, info));
        session = UnifiedSDK.c().a();
        session.f = api;
        session.g = api.urlProvider;
    }

    private void login() throws InterruptedException {
        ApiClient api = (ApiClient) session.f;
        Map<String, String> params = new HashMap<>();
        params.put("auth_method", "anonymous");
        params.put("device_id", "device-1");
        params.put("carrier_id", "metered_carrier");
        api.request("/user/login", params, AuthResponse.class).continueWith(new RemoteApiContinuation(api, 1)).waitForCompletion();
    }

    /** Runs the task and lets the main looper deliver the callback. */
    private void run(int variant) throws Exception {
        // then(null) starts the task. The outcome comes through the callback, not through a
        // returned value.
        new RemainingTrafficTask(session, callback, variant).then(null);
        // At most 100 rounds of a 50 ms sleep plus a main-looper idle. If neither field is set in
        // time, the assertions below see null.
        for (int i = 0; i < 100 && result == null && failure == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void remainingTrafficReachesTheCallback() throws Exception {
        login();

        run(0);

        RemainingTraffic traffic = (RemainingTraffic) result;
        assertTrue(traffic.isSuccess());
        // Compares with the limit StubServer reports for metered_carrier.
        assertEquals(1073741824L, traffic.getTrafficLimit());
    }

    @Test
    public void withoutLoginTheCallbackGetsTheFailure() throws Exception {
        // No login has run, so the test expects failure to be set and result to stay null.
        run(0);

        assertTrue(failure != null && result == null);
    }

    @Test
    public void otherVariantLoadsTheRemoteConfigIntoTheCallback() throws Exception {
        login();

        // Variant 1 is expected to deliver an HttpResponse whose body holds the cnl_version key
        // set to 3.
        run(1);

        assertTrue(((HttpResponse) result).body.contains("\"cnl_version\":\"3\""));
    }

    /** CallbackAdapter's error kind: a DRM session error reaches the dispatcher's listeners. */
    @Test
    public void anErrorAdapterHandsItsErrorToTheDrmListeners() {
        Exception error = new IllegalStateException("drm session");
        Exception[] heard = {null};
        // The listener is registered with a main-looper Handler, so the event reaches it only when
        // that looper runs.
        DrmSessionEventListener.EventDispatcher dispatcher = new DrmSessionEventListener.EventDispatcher();
        dispatcher.addEventListener(new Handler(Looper.getMainLooper()), new DrmSessionEventListener() {
            @Override
            public void onDrmSessionManagerError(int window, MediaSource.MediaPeriodId period, Exception e) {
                heard[0] = e;
            }
        });

        new CallbackAdapter(error).a(dispatcher);
        // Runs the posted event. Without this idle, heard[0] would still be null at the assertion.
        ShadowLooper.idleMainLooper();

        assertEquals(error, heard[0]);
    }
}
