// Stand-in for the VPN SDK's entry point. A VPN is a device service that cannot run
// here: this keeps the SDK's state in memory (client info, login, transports, notification
// settings, VPN state, session) and builds no tunnel.
//   c() the instance; a() the partner backend (e_2), b() the VPN (f_2);
//   a(cb, task) ends cb with the task's outcome; d(clientInfo, config) sets the SDK up; e(cb) VPN state; f(cb) session info; g(level) log level;
//   h(config) notification settings; i(transports, cb) registers the transports.
// Every callback is answered later on the main looper, as the real SDK does (never inside the call).
package com.anchorfree.sdk;

import android.os.Handler;
import android.os.Looper;

import app.sdk.tasks.TransportConfig;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.vpnsdk.vpnservice.VpnState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnifiedSDK implements h0_2 {
    private static UnifiedSDK instance;

    final f_2 vpn = new f_2(this);
    final e_2 backend = new e_2(this);
    ClientInfo clientInfo;
    UnifiedSDKConfig config;
    NotificationConfig notificationConfig;
    int logLevel;
    final List<TransportConfig> transports = new ArrayList<>();
    final List<g3.VpnStateListener> stateListeners = new CopyOnWriteArrayList<>();
    VpnState state = VpnState.IDLE;
    SessionInfo session;
    SessionConfig lastSession;
    String accessToken;

    public static synchronized UnifiedSDK c() {
        if (instance == null) {
            instance = new UnifiedSDK();
        }
        return instance;
    }

    // The SDK's state lives as long as the process, as on a device; a test that needs a fresh SDK
    // (not set up, logged out, IDLE, no listeners) starts with reset().
    public static synchronized void reset() {
        instance = null;
    }

    public static synchronized h0_2 d(ClientInfo clientInfo, UnifiedSDKConfig config) {
        UnifiedSDK sdk = c();
        sdk.clientInfo = clientInfo;
        sdk.backend.a = clientInfo;
        sdk.vpn.a = clientInfo;
        sdk.config = config;
        return sdk;
    }

    public static void e(g3.Callback<VpnState> callback) {
        UnifiedSDK sdk = c();
        post(() -> callback.b(sdk.state));
    }

    public static void f(g3.Callback<SessionInfo> callback) {
        UnifiedSDK sdk = c();
        post(() -> {
            if (sdk.session == null) {
                callback.a(new errors.WrongStateException("VPN is not connected"));
            } else {
                callback.b(sdk.session);
            }
        });
    }

    // Ends a completion callback with a task's outcome: a() on success, b(error) otherwise.
    public static void a(g3.CompletableCallback callback, bolts.Task<?> task) {
        if (task.isFaulted()) {
            callback.b(i3.VpnException.cast(task.getError()));
        } else if (task.isCancelled()) {
            callback.b(new i3.VpnException("cancelled"));
        } else {
            callback.a();
        }
    }

    public static void g(int level) {
        c().logLevel = level;
    }

    public static void h(NotificationConfig notificationConfig) {
        c().notificationConfig = notificationConfig;
    }

    public static void i(List<TransportConfig> transports, g3.CompletableCallback callback) {
        UnifiedSDK sdk = c();
        List<TransportConfig> copy = new ArrayList<>(transports);
        post(() -> {
            sdk.transports.clear();
            sdk.transports.addAll(copy);
            callback.a();
        });
    }

    public static void addVpnStateListener(g3.VpnStateListener listener) {
        c().stateListeners.add(listener);
    }

    public static void removeVpnStateListener(g3.VpnStateListener listener) {
        c().stateListeners.remove(listener);
    }

    @Override
    public e_2 a() {
        return backend;
    }

    @Override
    public f_2 b() {
        return vpn;
    }

    void setState(VpnState newState) {
        state = newState;
        for (g3.VpnStateListener listener : stateListeners) {
            listener.d(newState);
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
