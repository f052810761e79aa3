/*
 * Checks what the config store keeps in the "sdk" preferences: client and SDK config under an id,
 * config patches under separate keys, a cached remote config used only within a maximum age, and
 * the time of a manual connect. Before each test a store is made over those preferences with a
 * direct executor, so its writes are visible as soon as each call() returns.
 */
package app.sdk.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.RemoteConfigRepository;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.anchorfree.sdk.k0_2;
import com.anchorfree.sdk.t_2;
import com.anchorfree.sdk.w_2;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import patch.ConfigPatch;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfigStoreTest {
    private SharedPreferences prefs;
    private k0_2 store;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sdk", Context.MODE_PRIVATE);
        store = new k0_2(new t_2(prefs), new Gson(), Runnable::run);
    }

    @Test
    public void sdkTaskStoresClientAndSdkConfigUnderTheId() {
        ClientInfo client = ClientInfo.newBuilder().a("https://partner.example").c("carrier1").b();
        // Both values are keyed by the id "a1": the client as Gson JSON, the SDK config under its
        // own key.
        new SdkTask(store, "a1", client, UnifiedSDKConfig.newBuilder().a()).call();

        assertTrue(prefs.getString("sdk:config:extra:client:a1", "").contains("\"carrierId\":\"carrier1\""));
        assertTrue(prefs.contains("sdk:config:extra:sdk:a1"));
    }

    @Test
    public void configPatcherStoresPatchAndMiddlePatchUnderTheirOwnKeys() {
        ConfigPatch patch = new ConfigPatch();
        patch.values.put("dns", "1");
        // The last argument chooses the key: 0 stores under config-patcher, 1 under
        // middle-config-patcher, both ending in the id "x".
        new ConfigPatcherCallable(store, "x", patch, 0).call();
        new ConfigPatcherCallable(store, "x", new ConfigPatch(), 1).call();

        // The patch is stored as the Gson JSON of its values map, so an empty patch gives
        // {"values":{}}.
        assertEquals("{\"values\":{\"dns\":\"1\"}}", prefs.getString("sdk:config:extra:config-patcher:x", null));
        assertEquals("{\"values\":{}}", prefs.getString("sdk:config:extra:middle-config-patcher:x", null));
    }

    @Test
    public void cachedRemoteConfigIsUsedOnlyWhileFresh() {
        RemoteConfigLoader loader = new RemoteConfigLoader(new RemoteConfigRepository("c1", new w_2(new t_2(prefs))), "c1");
        // The cached config is timestamped five seconds in the past.
        prefs.edit().putString("pref:config:remote:c1", "{\"a\":1}")
                .putLong("pref:config:remote:time:c1", System.currentTimeMillis() - 5_000).commit();

        // A 5000 ms old cache is within a 60000 ms limit and is returned; with a 1000 ms limit it
        // is too old and the result is null.
        assertEquals("{\"a\":1}", String.valueOf(new ConfigLoadTask(loader, 60_000).call()));
        assertNull(new ConfigLoadTask(loader, 1_000).call());
    }

    @Test
    public void manualConnectTimeIsStored() {
        // Built with a store and a long, the same task class stores that long as the manual
        // connect time.
        new ConfigLoadTask(store, 1234L).call();

        assertEquals(1234L, prefs.getLong("sdk:config:manual:connected-ts", 0));
    }
}
