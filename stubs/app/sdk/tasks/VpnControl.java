// Stand-in for the VPN SDK's VPN control interface, what UnifiedSDK.c().b() returns: a(session, callback)
// starts a session. Implemented by com.anchorfree.sdk.f_2.
package app.sdk.tasks;

import com.anchorfree.sdk.SessionConfig;

public interface VpnControl {
    void a(SessionConfig session, g3.CompletableCallback callback);
}
