/*
 * Runs EventTask against three kinds of receivers and checks its effect on each. A state
 * dispatcher passes a state or an error to every listener. An ApiClient returns stored credentials
 * only for a matching request. A notification-config store saves the config as a Base64 Parcel in
 * shared preferences.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.util.Base64;

import com.anchorfree.sdk.NotificationConfig;
import com.anchorfree.sdk.j_2;
import com.anchorfree.sdk.k0_2;
import com.anchorfree.sdk.t_2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventTaskTest {
    /**
     * A private "sdk" preference file that the credential and config stores read and write.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sdk", Context.MODE_PRIVATE);

    @Test
    public void stateAndErrorGoToEveryListener() {
        List<Object> heard = new ArrayList<>();
        // Two listeners are added, so each event should be heard twice.
        u2.d_2 dispatcher = new u2.d_2();
        for (int i = 0; i < 2; i++) {
            dispatcher.b.add(new g3.VpnStateListener() {
                @Override
                public void d(com.anchorfree.vpnsdk.vpnservice.VpnState state) {
                    heard.add(state);
                }

                @Override
                public void k(i3.VpnException error) {
                    heard.add(error.getMessage());
                }
            });
        }

        new EventTask(dispatcher, com.anchorfree.vpnsdk.vpnservice.VpnState.CONNECTED).call();
        new EventTask(dispatcher, new i3.VpnException("lost")).call();

        assertEquals(4, heard.size());
        // Index 1 is the second listener's state and index 3 its error, so each event reaches both
        // listeners before the next one is sent.
        assertEquals(com.anchorfree.vpnsdk.vpnservice.VpnState.CONNECTED, heard.get(1));
        assertEquals("lost", heard.get(3));
    }

    @Test
    public void storedCredentialsServeOnlyTheSameRequest() {
        // The keys end in ":c1", the key suffix passed to j_2 below.
        prefs.edit().putString("com.anchorfree.hydrasdk.credentials.REQ_COUNTRY:c1", "de")
                .putString("com.anchorfree.hydrasdk.credentials.CONNECTION_TYPE:c1", "openvpn-udp")
                .putString("com.anchorfree.hydrasdk.credentials.CREDENTIALS:c1",
                        new Gson().toJson(new l2.Credentials("de", new ArrayList<>()))).commit();
        ApiClient api = new ApiClient(null, null, null, null, null, new j_2(new t_2(prefs), "c1"), null);

        // Same country and connection type as the stored ones, so the stored credentials come
        // back.
        l2.Credentials same = (l2.Credentials) new EventTask(api, new i2.e_2("de", "", "", i2.c_2.OPENVPN_UDP)).call();
        // Only the connection type differs, and that alone gives null.
        Object other = new EventTask(api, new i2.e_2("de", "", "", i2.c_2.HYDRA_TCP)).call();

        assertEquals("de", same.b());
        assertNull(other);
        // After the non-matching request, the stored credentials key is gone.
        assertFalse(prefs.contains("com.anchorfree.hydrasdk.credentials.CREDENTIALS:c1"));
    }

    @Test
    public void notificationConfigIsSavedAsParcel() {
        NotificationConfig config = NotificationConfig.newBuilder().title("VPN").channelId("vpn").build();

        // Runnable::run makes the store write inline, so the value is there as soon as call()
        // returns.
        new EventTask(new k0_2(new t_2(prefs), new Gson(), Runnable::run), config).call();

        // Flag 0 is Base64.DEFAULT, the flag used to decode the stored string.
        byte[] bytes = Base64.decode(prefs.getString("sdk:config:extra:notification", ""), 0);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the position at the end, so it is reset to 0 before reading.
        parcel.setDataPosition(0);
        NotificationConfig saved = parcel.readParcelable(NotificationConfig.class.getClassLoader());
        assertEquals("VPN", saved.title());
        assertEquals("vpn", saved.getChannelID());
    }
}
