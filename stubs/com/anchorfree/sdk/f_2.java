// Stand-in for the VPN SDK's VPN (UnifiedSDK.c().b()): a(session, cb) starts a session, b(reason, cb)
// stops it. No tunnel: a start checks login, state and country, then walks the states
// CONNECTING_VPN -> CONNECTED and records the session (country and its servers); a stop walks
// DISCONNECTING -> IDLE. Listeners (UnifiedSDK.addVpnStateListener) see each state. Answers on the main looper.
// Its start steps (app.sdk.tasks.SessionConfigLoader / SessionStartTask) use `a` the client info,
// `b` the remote service bridge, `c` the CNL settings, `d` the start bundle builder, `e` the
// executor answers are delivered on, `f` the config store (set up by whoever owns the storage).
package com.anchorfree.sdk;

import app.sdk.tasks.VpnControl;

import com.anchorfree.sdk.exceptions.PartnerApiException;
import com.anchorfree.vpnsdk.vpnservice.VpnState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class f_2 implements VpnControl {
    private final UnifiedSDK sdk;
    // The bridge to the remote VPN service.
    public final a0_2 b = new a0_2();
    public static final logging.Logger g = new logging.Logger("VpnController");
    public com.anchorfree.partner.api.ClientInfo a;
    public final b_2 c = new b_2();
    public final StartBundle d = new StartBundle();
    public final java.util.concurrent.Executor e = bolts.Task.UI_THREAD_EXECUTOR;
    public k0_2 f;

    f_2(UnifiedSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void a(SessionConfig session, g3.CompletableCallback callback) {
        UnifiedSDK.post(() -> {
            if (sdk.accessToken == null) {
                callback.b(new PartnerApiException("NOT_AUTHORIZED"));
                return;
            }
            if (sdk.state != VpnState.IDLE && sdk.state != VpnState.ERROR) {
                callback.b(new errors.WrongStateException("Wrong state to start: " + sdk.state));
                return;
            }
            l2.Credentials credentials;
            try {
                credentials = credentialsFor(session);
            } catch (IOException e) {
                callback.b(new errors.NetworkError(e.toString()));
                return;
            }
            if (credentials == null) {
                callback.b(new PartnerApiException("SERVER_UNAVAILABLE"));
                return;
            }
            sdk.lastSession = session;
            sdk.setState(VpnState.CONNECTING_VPN);
            UnifiedSDK.post(() -> {
                sdk.session = new SessionInfo(credentials);
                sdk.setState(VpnState.CONNECTED);
                callback.a();
            });
        });
    }

    public void b(String reason, g3.CompletableCallback callback) {
        UnifiedSDK.post(() -> {
            if (sdk.state != VpnState.IDLE) {
                sdk.setState(VpnState.DISCONNECTING);
                sdk.session = null;
                sdk.setState(VpnState.IDLE);
            }
            callback.a();
        });
    }

    // The servers of the session's country (from the countries file), or null when it has none.
    // An empty location means "optimal": the first country that has servers.
    static l2.Credentials credentialsFor(SessionConfig session) throws IOException {
        String code = session.getCountry();
        for (i2.Country country : e_2.loadCountries()) {
            if (country.getServers() > 0 && (code.isEmpty() || country.getCode().equalsIgnoreCase(code))) {
                List<l2.ServerCredential> servers = new ArrayList<>();
                for (int n = 1; n <= country.getServers(); n++) {
                    servers.add(new l2.ServerCredential(session.getTransport() + "-" + country.getCode() + "-" + n, country.getCode()));
                }
                return new l2.Credentials(country.getCode(), servers);
            }
        }
        return null;
    }
}
