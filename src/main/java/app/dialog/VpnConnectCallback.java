/*
 * When b is given true, a SessionConfig is built for the activity's country and handed, together
 * with a completion callback, to the client obtained from UnifiedSDK. On completion the activity's
 * update runnable is requeued and proceed runs. On failure showError receives the error. A false
 * value, or an error from the outer call, leads to no action.
 */
package app.dialog;

import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.f_2;
import com.anchorfree.sdk.UnifiedSDK;

import g3.Callback;
import g3.CompletableCallback;
import ixsator.freelitevplay.videodown.allact_main.Exercise_SplashMain;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.sdk.tasks.VpnControl;

public class VpnConnectCallback implements Callback<Boolean> {
    public final Exercise_SplashMain activity;

    public VpnConnectCallback(Exercise_SplashMain activity) {
        this.activity = activity;
    }

    @Override // g3.Callback
    public void b(Boolean state) {
        // A false state skips the whole setup, so neither proceed nor showError is reached.
        if (state.booleanValue()) {
            List<String> transports = new ArrayList<>();
            transports.add("hydra");
            transports.add("openvpn_tcp");
            transports.add("openvpn_udp");
            LinkedList<String> bypassedDomains = new LinkedList<>();
            bypassedDomains.add("*facebook.com");
            bypassedDomains.add("*wtfismyip.com");
            VpnControl vpnClient = UnifiedSDK.c().b();
            SessionConfig.b_2 builder = new SessionConfig.b_2();
            builder.d = "m_ui";
            // Clearing first leaves o holding exactly the three transport names, in the order
            // added.
            builder.o.clear();
            builder.o.addAll(transports);
            builder.b(this.activity.mCountry);
            builder.i = "hydra";
            // The two domain patterns are wrapped through x2.a_2.c_2 and appended to the builder's
            // b list before a() builds the config.
            x2.a_2 bypassedDomainsTunnel = x2.a_2.c_2.a().b(bypassedDomains);
            builder.b.add(bypassedDomainsTunnel);
            SessionConfig sessionConfig = builder.a();
            CompletableCallback callback = new CompletableCallback() {
                @Override // g3.CompletableCallback
                public void a() {
                    Exercise_SplashMain exercise_SplashMain = VpnConnectCallback.this.activity;
                    // removeCallbacks before post drops any still-queued copy of mUpdateRunnable,
                    // so one copy is pending rather than two.
                    exercise_SplashMain.mHandler.removeCallbacks(exercise_SplashMain.mUpdateRunnable);
                    exercise_SplashMain.mHandler.post(exercise_SplashMain.mUpdateRunnable);
                    // post only queues the runnable, so proceed runs before mUpdateRunnable has
                    // run.
                    VpnConnectCallback.this.activity.proceed();
                }

                @Override // g3.CompletableCallback
                public void b(i3.VpnException error) {
                    VpnConnectCallback.this.activity.showError(error);
                }
            };
            ((f_2) vpnClient).a(sessionConfig, callback);
        }
    }

    /**
     * An error from the outer call is ignored, so the splash gets neither proceed nor showError.
     */
    @Override // g3.Callback
    public void a(i3.VpnException error) {
    }
}
