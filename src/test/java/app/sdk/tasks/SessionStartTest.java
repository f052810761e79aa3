/*
 * Checks SessionConfigLoader and SessionStartTask against the f_2 object of a freshly reset
 * UnifiedSDK. setUp puts a k0_2 into field f, built over SharedPreferences, Gson and the bolts
 * background executor. It also puts a ClientInfo for carrier1 into field a. The tests set the VPN
 * state in b.a.l, then read what the tasks wrote to the preferences and to b.a. finish drives a
 * task by idling the main looper between short waits, because steps may be posted there.
 */
package app.sdk.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import bolts.Task;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.f_2;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.vpnservice.VpnState;
import com.google.gson.Gson;

import errors.WrongStateException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SessionStartTest {
    private f_2 vpn;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        UnifiedSDK.reset();
        vpn = UnifiedSDK.c().b();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sdk", Context.MODE_PRIVATE);
        vpn.f = new com.anchorfree.sdk.k0_2(new com.anchorfree.sdk.t_2(prefs), new Gson(), Task.BACKGROUND_EXECUTOR);
        vpn.a = ClientInfo.newBuilder().a("http://vpn.example/").c("carrier1").b();
    }

    private static Task<Object> finish(Task<Object> task) throws InterruptedException {
        // At most 100 rounds, each an idle plus a wait of up to 50 ms, about five seconds. The
        // task is returned whether or not it finished.
        for (int i = 0; i < 100 && !task.isCompleted(); i++) {
            ShadowLooper.idleMainLooper();
            task.waitForCompletion(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        return task;
    }

    /** Only an idle VPN, or one in error, may be started (SessionConfigLoader kind 0). */
    @Test
    public void startIsRefusedUnlessTheVpnIsIdleOrInError() throws Exception {
        // CONNECTED is expected to be refused with WrongStateException, and ERROR to be let
        // through.
        vpn.b.a.l = VpnState.CONNECTED;
        // continueWithTask on an already finished task hands the loader a completed predecessor at
        // once.
        Task<Object> refused = finish(Task.forResult(null).continueWithTask(new SessionConfigLoader(vpn, 0)));
        assertTrue(refused.getError() instanceof WrongStateException);

        vpn.b.a.l = VpnState.ERROR;
        Task<Object> allowed = finish(Task.forResult(null).continueWithTask(new SessionConfigLoader(vpn, 0)));
        assertNull(allowed.getError());
    }

    /** A start stores the session as the last start, then the remote VPN connects (SessionStartTask kind 0). */
    @Test
    public void sessionStartPersistsTheLastStartAndStartsTheVpn() throws Exception {
        SessionConfig session = new SessionConfig.b_2().b("de").a();

        Task<Object> start = finish(Task.forResult(null).continueWithTask(new SessionStartTask(vpn, session, 0)));

        assertNull(start.getError());
        // The last start is expected as Gson JSON under sdk:config:last-start, and the client
        // under the same key plus :client.
        assertEquals("de", new Gson().fromJson(prefs.getString("sdk:config:last-start", null), SessionConfig.class).getCountry());
        assertTrue(prefs.getString("sdk:config:last-start:client", "").contains("carrier1"));
        // After the start completes, the state is expected to be CONNECTED.
        assertEquals(VpnState.CONNECTED, vpn.b.a.l);
    }

    /** A new session config for a running VPN updates its rules with the CNL info (kind 1 of both). */
    @Test
    public void newSessionConfigUpdatesTheRulesOfTheRunningVpn() throws Exception {
        vpn.b.a.l = VpnState.CONNECTED;
        // A network added here is expected to appear in the CNL parameters.
        vpn.c.a.networks.add("office-wifi");
        SessionConfig session = new SessionConfig.b_2().b("us").a();

        // continueWith, not continueWithTask, so kind 1 receives the session config as its
        // predecessor's result.
        finish(Task.forResult((Object) session).continueWith(new SessionConfigLoader(vpn, 1)));
        // params may be filled after finish returns, so the test polls it up to 100 times with a
        // 20 ms sleep, about two seconds.
        for (int i = 0; i < 100 && vpn.b.a.params == null; i++) {
            Thread.sleep(20);
        }

        assertTrue(vpn.b.a.params.getBoolean("extra:update_rules"));
        assertTrue(vpn.b.a.params.getString("params:cnl").contains("office-wifi"));
        assertTrue(vpn.b.a.params.getString("params:session").contains("\"us\""));
    }
}
