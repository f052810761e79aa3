/*
 * Builds a SessionInfo from a running SDK and checks it. Three TaskChain steps (0, 1, 2) run over
 * one m0_2, followed by StateMapper.SESSION_INFO. A second test round-trips a TrackableException
 * through PayloadParcelable and a Parcel. The first test runs in a fixed order: d sets up the SDK,
 * then the anonymous login and the start for "us". The main looper is then idled so their
 * callbacks run before m0_2 reads the SDK. The test ends by calling b("test", ...) and idling
 * again.
 */
package app.sdk.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import bolts.Task;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.anchorfree.sdk.SessionInfo;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.sdk.m0_2;
import com.anchorfree.vpnsdk.vpnservice.f_2;
import com.anchorfree.vpnsdk.vpnservice.VpnState;

import errors.TrackableException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SessionStateTest {

    @Test
    public void stateOfTheRunningSessionIsAssembledFromTheSdk() throws Exception {
        ClientInfo client = ClientInfo.newBuilder().a("https://partner.example").c("carrier1").b();
        UnifiedSDK.d(client, UnifiedSDKConfig.newBuilder().a());
        // TestCallback ignores the login's outcome, so a failed login shows up only in the
        // assertions below.
        UnifiedSDK.c().a().g(new auth.AuthMethod("anonymous"), new TestCallback<>());
        UnifiedSDK.c().b().a(new SessionConfig.b_2().b("us").a(), g3.CompletableCallback.a);
        ShadowLooper.idleMainLooper();
        m0_2 sources = new m0_2(UnifiedSDK.c());

        // Each step gets the previous task and returns a task whose result feeds the next step.
        // The seed is a new SessionInfo.a_2.
        Task<Object> state = Task.forResult((Object) new SessionInfo.a_2())
                .continueWithTask(t -> (Task<Object>) new TaskChain(sources, 0).then(t))
                .continueWithTask(t -> (Task<Object>) new TaskChain(sources, 1).then(t))
                .continueWithTask(t -> (Task<Object>) new TaskChain(sources, 2).then(t))
                .continueWith(t -> StateMapper.SESSION_INFO.then(t));
        state.waitForCompletion();
        SessionInfo session = (SessionInfo) state.getResult();

        assertEquals("carrier1", session.h.getCarrierId());
        assertEquals("us", session.b.getCountry());
        assertEquals("us", session.d.b());
        // Eight entries are expected in d.f() for "us".
        assertEquals(8, session.d.f().size());
        // VPN_STATE applied to a finished task holding an f_2 with CONNECTED is expected to give
        // CONNECTED back.
        assertEquals(VpnState.CONNECTED, StateMapper.VPN_STATE.then(Task.forResult(new f_2(VpnState.CONNECTED, session))));
        UnifiedSDK.c().b().b("test", g3.CompletableCallback.a);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void errorInfoCrossesAParcel() {
        Parcel parcel = Parcel.obtain();
        new PayloadParcelable(new TrackableException("cnl_blocked", "blocked")).writeToParcel(parcel, 0);
        // Rewinds to 0, otherwise createFromParcel would start reading after the written data.
        parcel.setDataPosition(0);

        PayloadParcelable copy = PayloadParcelable.CREATOR.createFromParcel(parcel);
        assertEquals("cnl_blocked", copy.payload.name);
        assertTrue(copy.payload.message.contains("blocked"));
    }

    /**
     * A callback that does nothing on either outcome.
     */
    static class TestCallback<T> implements g3.Callback<T> {
        @Override public void b(T result) {
        }

        @Override public void a(i3.VpnException error) {
        }
    }
}
