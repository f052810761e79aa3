/*
 * Checks that a probe built from start arguments reports four things: the session's country, the
 * hydra transport, the client's carrier and the address of the last server credential. The SDK is
 * reset and a fresh VPN object is taken from it. The start bundle gets credentials added, and the
 * bundle passes through a MultiTaskContinuation that yields the ProbeInfo.
 */
package app.remote;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import arguments.StartArguments;

import bolts.Task;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.sdk.i0_2;
import com.google.gson.Gson;

import java.util.Arrays;

import app.sdk.tasks.ProbeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiTaskContinuationTest {

    /** A probe of a started session names its country, transport, carrier and last server IP (kind 10). */
    @Test
    public void probeInfoComesFromTheStartArguments() throws Exception {
        // Reset first so that c() does not hand back state left by another test.
        UnifiedSDK.reset();
        com.anchorfree.sdk.f_2 vpn = UnifiedSDK.c().b();
        SessionConfig session = new SessionConfig.b_2().b("de").a();
        ClientInfo client = ClientInfo.newBuilder().a("http://vpn.example/").c("carrier1").b();
        Bundle params = vpn.d.e(session, null, client, "3.5.0", false);
        // Three server credentials are given, the middle one with a null name; the assertion on ip
        // below expects the third, "hydra-de-3".
        params.putString("params:credentials", new Gson().toJson(new l2.Credentials("de",
                Arrays.asList(new l2.ServerCredential("hydra-de-1", "de"), new l2.ServerCredential(null, "de"), new l2.ServerCredential("hydra-de-3", "de")))));

        // Casting to Object makes the completed task fit the continuation's Task<Object> input.
        Task<Object> probe = Task.forResult((Object) new StartArguments(params))
                .continueWith(new MultiTaskContinuation(new com.anchorfree.sdk.i0_2$b(new i0_2(vpn))));

        // No wait is needed: forResult starts completed, and bolts runs continueWith without an
        // executor on the completing thread, so the result is already set.
        ProbeInfo info = (ProbeInfo) probe.getResult();
        assertEquals("de", info.country);
        assertEquals("hydra", info.transport);
        assertEquals("hydra-de-3", info.ip);
        assertEquals("carrier1", info.carrierId);
    }
}
