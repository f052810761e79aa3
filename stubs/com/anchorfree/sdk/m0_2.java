// Stand-in for the VPN SDK's session state sources: `f` answers, as tasks, the SDK's current
// credentials a(), last session settings b() and client info c(); `j` is the executor the state
// is assembled on (app.sdk.tasks.TaskChain / StateApplier fill a SessionInfo.a_2 from them).
package com.anchorfree.sdk;

import bolts.Task;

import com.anchorfree.partner.api.ClientInfo;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class m0_2 {
    public static final Executor j = Executors.newSingleThreadExecutor();

    public final Sources f;

    public m0_2(UnifiedSDK sdk) {
        this.f = new Sources(sdk);
    }

    public static class Sources {
        private final UnifiedSDK sdk;

        Sources(UnifiedSDK sdk) {
            this.sdk = sdk;
        }

        public Task<l2.Credentials> a() {
            return Task.forResult(sdk.session == null ? null : sdk.session.d);
        }

        public Task<SessionConfig> b() {
            return Task.forResult(sdk.lastSession);
        }

        public Task<ClientInfo> c() {
            return Task.forResult(sdk.clientInfo);
        }
    }
}
