/*
 * Checks two ConfigTaskRunner steps and the fireshield services reader. The loaded-config step
 * calls the listeners in RemoteConfigLoader's static set and passes the same config on; the status
 * step unwraps to its session; ServicesConfig reads the "services" array.
 */
package app.sdk.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import bolts.Task;

import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.SessionInfo;
import com.anchorfree.vpnsdk.vpnservice.f_2;
import com.anchorfree.vpnsdk.vpnservice.VpnState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfigListenersTest {
    private final List<String> calls = new ArrayList<>();
    private final RemoteConfigLoader.a_2 listener = () -> calls.add("loaded");

    @After
    public void tearDown() {
        // The listener set is static, so the listener is removed after each test so that later
        // tests do not see it.
        RemoteConfigLoader.h.remove(listener);
    }

    @Test
    public void loadedConfigIsPassedOnAfterTellingListeners() throws Exception {
        RemoteConfigLoader.h.add(listener);
        i2.b_2 config = new i2.b_2("{}");

        // assertSame: the step returns the very instance it was given, after the listener has been
        // called once.
        assertSame(config, ConfigTaskRunner.NOTIFY_LISTENERS.then(Task.forResult(config)));
        assertEquals(Arrays.asList("loaded"), calls);
    }

    @Test
    public void statusIsUnwrappedToItsSession() throws Exception {
        SessionInfo session = new SessionInfo(new l2.Credentials("de", new ArrayList<>()));

        // The status pairs a VPN state with a session; only the session is passed on.
        assertSame(session, ConfigTaskRunner.SESSION_INFO.then(Task.forResult(new f_2(VpnState.CONNECTED, session))));
    }

    @Test
    public void fireshieldServicesAreReadFromTheConfig() throws Exception {
        FireshieldConfigProvider.ServicesConfig config =
                new FireshieldConfigProvider.ServicesConfig(new JSONObject("{\"services\":[\"ip\",\"sb\"]}"));

        assertEquals(Arrays.asList("ip", "sb"), config.getServices());
        // A config with no "services" key gives an empty list, not null or an error.
        assertEquals(0, new FireshieldConfigProvider.ServicesConfig(new JSONObject("{}")).getServices().size());
    }
}
