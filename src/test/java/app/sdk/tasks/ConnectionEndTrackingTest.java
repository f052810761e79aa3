/*
 * Checks that SdkTask, given a ConnectionTracker, builds a connection-end event and hands it to
 * the tracker's sink. The event is built from the start details, the error that ended the
 * connection and the list of attempts. The network info is fixed at type 1 and name "home-wifi",
 * so the event's network fields are known in advance.
 */
package app.sdk.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import attempts.ConnectionAttempt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tracking.ConnectionEndEvent;
import tracking.ConnectionStartDetails;
import tracking.ConnectionTracker;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConnectionEndTrackingTest {
    private final List<ConnectionEndEvent> reported = new ArrayList<>();
    private final ConnectionTracker tracker = new ConnectionTracker(new ConnectionTracker.NetworkInfo() {
        @Override public int getType() {
            return 1;
        }

        @Override public String getName() {
            return "home-wifi";
        }
    }, reported::add);

    @Test
    public void connectionEndIsReportedWithNetworkErrorAndAttempts() {
        ConnectionStartDetails details = new ConnectionStartDetails();
        details.connectionId = "conn-1";
        details.country = "de";
        // Two attempts: the first failed with an IOException, the second has no error.
        List<ConnectionAttempt> attempts = Arrays.asList(
                new ConnectionAttempt("hydra-de-1", 900, new IOException("timeout")),
                new ConnectionAttempt("hydra-de-2", 300, null));

        new SdkTask(tracker, details, new IOException("lost"), attempts).call();

        ConnectionEndEvent event = reported.get(0);
        assertEquals("conn-1", event.connectionId);
        assertEquals("de", event.country);
        assertEquals("home-wifi", event.networkName);
        assertEquals(1, event.networkType);
        // The ending error appears in the event through its message, "lost".
        assertTrue(event.error.contains("lost"));
        // Servers are joined by commas in attempt order.
        assertEquals("hydra-de-1,hydra-de-2", event.attemptServers);
        // Each error gives the exception's simple class name, and a null error gives "ok".
        assertEquals("IOException,ok", event.attemptErrors);
    }

    @Test
    public void noEventWithoutConnectionId() {
        SdkTask task = new SdkTask(tracker, new ConnectionStartDetails(), null, Collections.emptyList());

        // Without a connection id, call() throws NullPointerException and no event reaches the
        // sink.
        assertThrows(NullPointerException.class, task::call);
        assertTrue(reported.isEmpty());
    }
}
