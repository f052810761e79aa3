/*
 * Runs an anonymous login through RequestTask, fed with a device map as the previous step's
 * result, and stores the returned token with RemoteApiContinuation kind 1 against the stub server.
 * Unlike the other API tests, the client is given a PartnerCelpher, the package name, and app and
 * SDK versions before the chain starts.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import auth.AuthMethod;

import bolts.Task;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.partner.celpher.PartnerCelpher;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import client.NetworkClient;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import parser.GsonResponseParser;
import responses.AuthResponse;
import server.StubServer;
import urls.UrlProvider;

@RunWith(RobolectricTestRunner.class)
public class RequestTaskTest {

    /** Login (RequestTask kind 0) on the device map of the step before; the token is then stored. */
    @Test
    public void loginThroughRequestTaskStoresTheToken() throws Exception {
        StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("sdk", Context.MODE_PRIVATE);
        com.anchorfree.sdk.t_2 storage = new com.anchorfree.sdk.t_2(prefs);
        ClientInfo info = ClientInfo.newBuilder().a("http://vpn.example/").c("stand_in_carrier").b();
        ApiClient api = new ApiClient(new NetworkClient(new OkHttpClient()), new GsonResponseParser(new Gson()), info,
                new UrlProvider(info), new com.anchorfree.sdk.a_2(storage, "sfx"),
                new com.anchorfree.sdk.j_2(storage, "stand_in_carrier"), new com.anchorfree.sdk.LoginStore(storage, info));
        // These public fields are set after construction and before the chain runs, since the
        // request is only built inside it.
        api.celpher = new PartnerCelpher(context);
        api.app = context.getPackageName();
        api.appVersion = "1.0";
        api.sdkVersion = "3.5.0";
        // The map handed on holds only the device id; the auth method goes to RequestTask
        // separately as an AuthMethod.
        Map<String, String> device = new HashMap<>();
        device.put("device_id", "device-1");

        // continueWithTask lets RequestTask return the login task itself, so the next step
        // receives its AuthResponse rather than a nested task.
        Task<Object> task = Task.forResult(device)
                .continueWithTask(new RequestTask(api, new AuthMethod("anonymous"), new Bundle()))
                .continueWith(new RemoteApiContinuation(api, 1));
        // The chain leaves the calling thread for the network call, so the test blocks here; a
        // failure would leave getResult null.
        task.waitForCompletion();

        String token = ((AuthResponse) task.getResult()).getAccessToken();
        assertFalse(token.isEmpty());
        // The token is stored under the key ending in the "sfx" suffix given to the token storage
        // above.
        assertEquals(token, prefs.getString("com.anchorfree.hydrasdk.KEY_ACCESS_TOKEN.sfx", null));
    }
}
