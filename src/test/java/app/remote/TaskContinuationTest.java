/*
 * Drives TaskContinuation through several kinds, each set by the pair of values it is built with,
 * against the stub server and Robolectric's Android shadows. The kinds covered are a countries
 * lookup, a remote file download, storing a hydra login, stopping the VPN, the reconnect decision,
 * country reporting and sending a notification. setUp builds one ApiClient for the same carrier
 * before each test. token() logs in directly and returns the access token, which several chains
 * pass on as the previous step's result. Tests that depend on the main thread idle the shadow main
 * looper so posted work runs.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.app.Notification;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import app.sdk.tasks.FileDownloader;

import bolts.Task;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.ConnectionDetails;
import com.anchorfree.sdk.ConnectionReporter;
import com.anchorfree.sdk.CountryReporter;
import com.anchorfree.sdk.DefaultLoaderFactory;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.sdk.n0_2;
import com.anchorfree.vpnsdk.vpnservice.VpnState;
import com.anchorfree.sdk.RemoteFile;
import com.anchorfree.sdk.RemoteFilesUpdater;
import com.anchorfree.sdk.f_2;
import com.anchorfree.sdk.t_2;
import com.anchorfree.sdk.w_2;
import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import client.NetworkClient;
import http.HttpResponse;
import internal.ReconnectSettings;
import login.LoginResult;
import model.ConnectionConfig;
import model.CountriesResponse;
import model.Host;
import okhttp3.OkHttpClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import reconnect.ReconnectRequest;
import reconnect.StartParams;
import parser.GsonResponseParser;
import request.CountriesRequest;
import responses.AuthResponse;
import server.StubServer;
import urls.UrlProvider;

@RunWith(RobolectricTestRunner.class)
public class TaskContinuationTest {
    private SharedPreferences prefs;
    private t_2 storage;
    private ApiClient api;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sdk", Context.MODE_PRIVATE);
        storage = new t_2(prefs);
        ClientInfo info = ClientInfo.newBuilder().a("http://vpn.example/").c("stand_in_carrier").b();
        // Each test gets its own client over the "sdk" preferences, with token keys suffixed
        // "sfx".
        api = new ApiClient(new NetworkClient(new OkHttpClient()), new GsonResponseParser(new Gson()), info,
                new UrlProvider(info), new com.anchorfree.sdk.a_2(storage, "sfx"),
                new com.anchorfree.sdk.j_2(storage, "stand_in_carrier"), new com.anchorfree.sdk.LoginStore(storage, info));
    }

    /**
     * Logs in without storing anything: the login is awaited and its token returned; a failed
     * login leaves getResult null, and reading its token then throws NullPointerException.
     */
    private String token() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("auth_method", "anonymous");
        params.put("device_id", "device-1");
        params.put("carrier_id", "stand_in_carrier");
        Task<AuthResponse> login = api.request("/user/login", params, AuthResponse.class);
        login.waitForCompletion();
        return login.getResult().getAccessToken();
    }

    /** Kind 0: the countries call with the token of the step before, parsed. */
    @Test
    public void countriesParse() throws Exception {
        Task<Object> task = Task.forResult((Object) token())
                .continueWithTask(new TaskContinuation(api, new CountriesRequest("hydra")));
        task.waitForCompletion();

        CountriesResponse countries = (CountriesResponse) task.getResult();
        // The countries' toString, in the order the stub returns them.
        assertEquals("[us (4), de (2), gb (1)]", countries.getCountries().toString());
    }

    /**
     * Kind 9 with the carrier's cached remote config: each named file is fetched from the storage
     * host of the region (kind 6), saved (MultiTaskContinuation kind 4) and put in place (kind 8).
     */
    @Test
    public void aRemoteFileIsSaved() throws Exception {
        // RemoteApiContinuation kind 2 fetches the carrier's remote config with the token; the
        // body is then cached under the carrier's key so the updater can read which files to
        // fetch.
        Task<Object> config = Task.forResult((Object) token()).continueWithTask(new RemoteApiContinuation(api, 2));
        config.waitForCompletion();
        prefs.edit().putString("pref:config:remote:stand_in_carrier", ((HttpResponse) config.getResult()).body).commit();
        // Downloads run on the bolts background executor; the other loader dependencies are passed
        // as null.
        RemoteFilesUpdater updater = new RemoteFilesUpdater(new w_2(storage), new Gson(),
                new DefaultLoaderFactory(storage, null, new FileDownloader(), Task.BACKGROUND_EXECUTOR, null));
        // One host in region "eu" gives the region from which the storage host is taken.
        List<Host> hosts = Collections.singletonList(new Host("vpn.example", "eu"));

        // The previous step hands over a one-element list holding this client's info.
        Task<Object> task = Task.forResult((Object) Collections.singletonList(api.clientInfo))
                .continueWithTask(new TaskContinuation(updater, new ConnectionConfig(hosts)));
        task.waitForCompletion();

        // A null error means every step of the chain completed without a fault.
        assertNull(task.getError());
        RemoteFile bpl = new RemoteFile(storage, "stand_in_carrier", "bpl");
        // The saved file's version is stored under the key RemoteFile gives for it, and the file
        // on disk holds the two lines the stub serves.
        assertEquals("1", storage.getString(bpl.getVersionKey(), null));
        assertEquals("example.org\nexample.net\n",
                new String(Files.readAllBytes(new File(bpl.getPath()).toPath()), StandardCharsets.UTF_8));
    }

    /** Kind 1: the hydra login is stored under the carrier's keys, where the login store reads it. */
    @Test
    public void hydraLoginIsStoredForTheCarrier() throws Exception {
        // then() is called directly with a completed null task, so the login is already stored
        // when it is read below.
        new TaskContinuation(api.loginStore, new LoginResult("token-1", "hydra")).then(Task.forResult(null));

        // The login is read back by carrier id.
        LoginResult stored = api.loginStore.b("stand_in_carrier");
        assertEquals("token-1", stored.token);
        assertEquals("hydra", stored.type);
    }

    /** Kinds 2 and 18: the stop goes through the bound VPN service, which ends idle. */
    @Test
    public void stopGoesThroughTheBoundServiceToIdle() throws Exception {
        UnifiedSDK.reset();
        f_2 vpn = UnifiedSDK.c().b();
        // The state is set to CONNECTED so the stop has a connection to end.
        vpn.b.a.l = VpnState.CONNECTED;

        // then() returns a task here, and it completes only once the service work posted to the
        // main looper has run.
        Task<?> stop = (Task<?>) new TaskContinuation(vpn, "user").then(Task.forResult(null));
        // Polls up to 100 times, sleeping 20 ms and draining the main looper each time, so roughly
        // two seconds at most.
        for (int i = 0; i < 100 && !stop.isCompleted(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(stop.isCompleted() && !stop.isFaulted());
        assertEquals(VpnState.IDLE, vpn.b.a.l);
    }

    /** Kind 10: the tunnel is rebuilt unless the session keeps it and the reconnect is not forced. */
    @Test
    public void reconnectKeepsTheTunnelOnlyWhenAskedAndNotForced() throws Exception {
        SessionConfig.b_2 keep = new SessionConfig.b_2();
        keep.keepVpnOnReconnect = true;

        // No keep flag means rebuild (true); keep without force is false; keep with force is true
        // again; a null session config gives no request at all.
        assertTrue(reconnect(false, new SessionConfig.b_2().a()).reconnect);
        assertFalse(reconnect(false, keep.a()).reconnect);
        assertTrue(reconnect(true, keep.a()).reconnect);
        assertNull(reconnect(false, null));
    }

    private ReconnectRequest reconnect(boolean force, SessionConfig config) throws Exception {
        StartParams start = new StartParams(config, "a_reconnect");
        // The start params carry the session config and a reason, and the settings carry the force
        // flag and a country.
        return (ReconnectRequest) new TaskContinuation(new ReconnectSettings(force, "de"), config).then(Task.forResult(start));
    }

    /** Kind 12: the country is reported only when the connection check holds. */
    @Test
    public void countryIsReportedOnlyWhenTheCheckHolds() throws Exception {
        CountryReporter countries = new CountryReporter();
        // Runnable::run executes reporting on the calling thread, so the report list can be
        // checked right after then().
        ConnectionReporter reporter = new ConnectionReporter(null, countries, Runnable::run);
        ConnectionDetails details = new ConnectionDetails(new SessionConfig.b_2().b("de").a(),
                new ConnectionConfig(Collections.singletonList(new Host("vpn.example", "eu"))), null, api.clientInfo);

        // The previous result is the check outcome: false adds no report, true adds one with
        // country "de" from the session and region "eu" from the host.
        new TaskContinuation(reporter, details).then(Task.forResult(false));
        assertTrue(countries.reports.isEmpty());
        new TaskContinuation(reporter, details).then(Task.forResult(true));
        assertEquals("de", countries.reports.get(0).getString("country"));
        assertEquals("eu", countries.reports.get(0).getString("region"));
    }

    /** Kind 14: the notification built from the content goes to the notification service (code 1). */
    @Test
    public void notificationIsSentToTheService() throws Exception {
        List<Message> received = new ArrayList<>();
        Messenger service = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // Message.obtain copies the message, because the looper recycles the original once
                // handleMessage returns.
                received.add(Message.obtain(message));
            }
        });
        n0_2 controller = new n0_2(RuntimeEnvironment.getApplication(), null);
        n0_2.a_2 content = new n0_2.a_2("Connected", "Germany", android.R.drawable.ic_dialog_info, "vpn", null, null);

        new TaskContinuation(controller, content).then(Task.forResult(service));
        // Messenger delivery is posted to the main looper, which is drained here before the
        // checks.
        ShadowLooper.idleMainLooper();

        // what is the code the controller sent (1), and obj is the built Notification, whose title
        // comes from the content.
        assertEquals(1, received.get(0).what);
        assertEquals("Connected", ((Notification) received.get(0).obj).extras.getString(Notification.EXTRA_TITLE));
    }
}
