/*
 * Covers BackgroundTask, a callable built from three values whose work depends on what they are.
 * The cases are: credentials for a session country, a start_vpn statistics event, storing the last
 * start, notification content for a VPN state, and host resolution under a cancellation token.
 * Each case runs call() directly on the test thread. Where an executor is needed it is
 * Runnable::run, so posted work is finished before the assertions.
 */
package app.sdk.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import bolts.CancellationTokenSource;
import bolts.Task;

import cnl.CnlInfo;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.HydraCredentialsSource;
import com.anchorfree.sdk.NotificationConfig;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.SessionInfo;
import com.anchorfree.sdk.h_2;
import com.anchorfree.sdk.k0_2;
import com.anchorfree.sdk.n0_2;
import com.anchorfree.sdk.r_2;
import com.anchorfree.sdk.t_2;
import com.anchorfree.vpnsdk.vpnservice.VpnState;
import com.google.gson.Gson;

import errors.NotEnoughCredentialsException;
import errors.TrackableException;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collections;

import model.ConfigEntry;

import net.HostResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackgroundTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ClientInfo client = ClientInfo.newBuilder().a("https://partner.example").c("carrier1").b();

    private static SessionConfig session(String country) {
        return new SessionConfig.b_2().b(country).a();
    }

    @Test
    public void credentialsAreTheServersOfTheSessionCountry() throws Exception {
        // For "de" the credentials source yields four server entries, all tagged with that
        // country.
        l2.Credentials credentials = (l2.Credentials) new BackgroundTask(new HydraCredentialsSource(), Task.forResult(session("de")), null).call();

        assertEquals("de", credentials.b());
        assertEquals(4, credentials.f().size());
        // For "ch" the same source throws NotEnoughCredentialsException instead of returning an
        // empty list.
        assertThrows(NotEnoughCredentialsException.class,
                () -> new BackgroundTask(new HydraCredentialsSource(), Task.forResult(session("ch")), null).call());
    }

    @Test
    public void startVpnEventCarriesClientCountryCnlAndConfigs() throws Exception {
        Bundle[] sent = new Bundle[1];
        // The sink keeps the data bundle of the last event in a one-slot array, which the lambda
        // can write to.
        r_2 stats = new r_2((event, data, channel, delivery) -> sent[0] = data);
        SessionInfo.a_2 state = new SessionInfo.a_2();
        state.b = session("fr");
        state.h = client;
        state.cnl = new CnlInfo(Collections.singletonList("home-wifi"));
        // The session, client, CNL network and config list all feed the event built below.
        state.configs = Arrays.asList(new ConfigEntry("hydra"), new ConfigEntry("openvpn_tcp"));

        new BackgroundTask(stats, new SessionInfo(state), new TrackableException("start", "")).call();

        assertEquals("start_vpn", sent[0].getString("internal_extra_action"));
        String json = sent[0].getString("internal_extra_data");
        // The JSON must hold the session country, the CNL network with a "cnl:" prefix, the config
        // names joined by a comma, and the carrier id; the text is the failure message.
        assertTrue(json, json.contains("\"country\":\"fr\"") && json.contains("cnl:home-wifi")
                && json.contains("hydra,openvpn_tcp") && json.contains("carrier1"));
    }

    @Test
    public void lastStartIsStored() throws Exception {
        SharedPreferences prefs = context.getSharedPreferences("sdk", Context.MODE_PRIVATE);
        // The store has a direct executor, so the preferences are written by the time call()
        // returns.
        new BackgroundTask(new k0_2(new t_2(prefs), new Gson(), Runnable::run), session("us"), client).call();

        // The session is stored as JSON under last-start and the client under last-start:client.
        assertTrue(prefs.getString("sdk:config:last-start", "").contains("\"country\":\"us\""));
        assertTrue(prefs.getString("sdk:config:last-start:client", "").contains("carrier1"));
    }

    @Test
    public void notificationContentFollowsTheVpnState() throws Exception {
        CnlInfo[] cnl = {null};
        // The CNL lookup returns whatever cnl[0] holds when it runs, so setting it later switches
        // the content to the trusted-network texts.
        n0_2 manager = new n0_2(context, new h_2(() -> Task.forResult(cnl[0]), Runnable::run));
        NotificationConfig config = NotificationConfig.newBuilder().title("Video VPN").channelId("vpn")
                .inCnl("Trusted network", "VPN is off here").build();

        // CONNECTED takes the config title and channel, plus the default message "Connected to
        // VPN".
        n0_2.a_2 connected = (n0_2.a_2) new BackgroundTask(manager, VpnState.CONNECTED, config).call();
        assertEquals("Video VPN", connected.title);
        assertEquals("Connected to VPN", connected.message);
        assertEquals("vpn", connected.channelId);

        // Connecting has no default message: the content keeps the title alone.
        n0_2.a_2 connecting = (n0_2.a_2) new BackgroundTask(manager, VpnState.CONNECTING_VPN, config).call();
        assertEquals("Video VPN", connecting.title);
        assertNull(connecting.message);

        cnl[0] = new CnlInfo(Collections.singletonList("home-wifi"));
        // With a CNL network present, IDLE uses the inCnl title in place of the config title.
        n0_2.a_2 idle = (n0_2.a_2) new BackgroundTask(manager, VpnState.IDLE, config).call();
        assertEquals("Trusted network", idle.title);

        // A disabled notification config yields no content at all.
        assertNull(new BackgroundTask(manager, VpnState.CONNECTED, NotificationConfig.newBuilder().disabled().build()).call());
    }

    @Test
    public void hostIsResolvedUnlessCancelled() throws Exception {
        InetAddress stub = InetAddress.getByAddress("api.partner.example", new byte[] {10, 0, 0, 7});
        // The lookup answers every name with the one stub address.
        HostResolver dns = new HostResolver(host -> Collections.singletonList(stub));
        CancellationTokenSource cancel = new CancellationTokenSource();

        assertEquals(stub, new BackgroundTask(dns, cancel.getToken(), "api.partner.example").call());
        // An IP literal comes back as that address rather than the stub one, so it is not passed
        // to the lookup.
        assertEquals("127.0.0.1", ((InetAddress) new BackgroundTask(dns, cancel.getToken(), "127.0.0.1").call()).getHostAddress());
        cancel.cancel();
        // Once the token is cancelled, resolution returns null.
        assertNull(new BackgroundTask(dns, cancel.getToken(), "api.partner.example").call());
    }
}
