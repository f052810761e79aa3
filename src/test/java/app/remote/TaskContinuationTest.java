package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import app.sdk.tasks.FileDownloader;

import bolts.Task;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.DefaultLoaderFactory;
import com.anchorfree.sdk.RemoteFile;
import com.anchorfree.sdk.RemoteFilesUpdater;
import com.anchorfree.sdk.t_2;
import com.anchorfree.sdk.w_2;
import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import client.NetworkClient;
import http.HttpResponse;
import model.ConnectionConfig;
import model.CountriesResponse;
import model.Host;
import okhttp3.OkHttpClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        api = new ApiClient(new NetworkClient(new OkHttpClient()), new GsonResponseParser(new Gson()), info,
                new UrlProvider(info), new com.anchorfree.sdk.a_2(storage, "sfx"),
                new com.anchorfree.sdk.j_2(storage, "stand_in_carrier"), new com.anchorfree.sdk.LoginStore(storage, info));
    }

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
        assertEquals("[us (4), de (2), gb (1)]", countries.getCountries().toString());
    }

    /**
     * Kind 9 with the carrier's cached remote config: each named file is fetched from the storage
     * host of the region (kind 6), saved (MultiTaskContinuation kind 4) and put in place (kind 8).
     */
    @Test
    public void aRemoteFileIsSaved() throws Exception {
        Task<Object> config = Task.forResult((Object) token()).continueWithTask(new RemoteApiContinuation(api, 2));
        config.waitForCompletion();
        prefs.edit().putString("pref:config:remote:stand_in_carrier", ((HttpResponse) config.getResult()).body).commit();
        RemoteFilesUpdater updater = new RemoteFilesUpdater(new w_2(storage), new Gson(),
                new DefaultLoaderFactory(storage, null, new FileDownloader(), Task.BACKGROUND_EXECUTOR, null));
        List<Host> hosts = Collections.singletonList(new Host("vpn.example", "eu"));

        Task<Object> task = Task.forResult((Object) Collections.singletonList(api.clientInfo))
                .continueWithTask(new TaskContinuation(updater, new ConnectionConfig(hosts)));
        task.waitForCompletion();

        assertNull(task.getError());
        RemoteFile bpl = new RemoteFile(storage, "stand_in_carrier", "bpl");
        assertEquals("1", storage.getString(bpl.getVersionKey(), null));
        assertEquals("example.org\nexample.net\n",
                new String(Files.readAllBytes(new File(bpl.getPath()).toPath()), StandardCharsets.UTF_8));
    }
}
