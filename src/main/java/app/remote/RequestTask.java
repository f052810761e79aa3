/*
 * Continuations for Bolts task chains, each selected by kind and fed three stored values plus the
 * preceding task. Several read task.getResult() to gate or feed their work: device info for login,
 * a Boolean for reporting, a writer, or a resolved address. Others return a new pending task
 * backed by a TaskCompletionSource or another chain, so the caller's chain waits on it. Kinds 7
 * and 9 cooperate with RemoteTask and the VPN service through shared fields: the ping handle h on
 * the pinger, and C on the service.
 */
package app.remote;

import android.os.Bundle;
import android.text.TextUtils;

import com.anchorfree.partner.celpher.PartnerCelpher;
import com.anchorfree.sdk.HydraCredentialsSource;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.a0_2;
import com.anchorfree.sdk.SessionInfo;
import com.anchorfree.sdk.f0_2;
import com.anchorfree.sdk.r_2;
import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsContentProvider;

import bolts.CancellationToken;

import auth.AuthMethod;
import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.sdk.tasks.ConnectionEnd;
import app.sdk.tasks.ConnectionEndReport;

import u3.e0_2;
import u3.h0_2;
import u3.o0_2;
import u3.p0_2;

import responses.AuthResponse;

public final class RequestTask implements Continuation {
    /**
     * Branch selector fixed by the constructor overload. Values run from 0 to 9, and 9 reaches the
     * default branch.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;
    public final Object extra;

    @Override // Continuation
    public final Object then(Task task) throws Exception {
        int kind = this.kind;
        // Only the last branch assigns this. It stays null there when no timeout applies.
        ScheduledFuture scheduledFuture = null;
        switch (kind) {
            case 0: {
                ApiClient api = (ApiClient) this.owner;
                AuthMethod auth = (AuthMethod) this.argument;
                Bundle extraParams = (Bundle) this.extra;
                Objects.requireNonNull(api);
                // The order of puts fixes precedence, because later putAll calls overwrite earlier
                // keys. Device info overrides client info, the signature values override both, and
                // extraParams override everything.
                HashMap params = new HashMap();
                String accessToken = auth.getAccessToken();
                // access_token is sent only when the auth method has one, while auth_method is
                // always sent.
                if (accessToken != null) {
                    params.put("access_token", accessToken);
                }
                params.put("auth_method", auth.getType());
                // The preceding task must have produced a map containing device_id. A null map or
                // a missing id throws NullPointerException, which fails this continuation.
                Map deviceInfo = (Map) task.getResult();
                Objects.requireNonNull(deviceInfo);
                String deviceId = (String) deviceInfo.get("device_id");
                Objects.requireNonNull(deviceId, (String) null);
                params.putAll(api.clientInfo.asMap());
                params.putAll(deviceInfo);
                HashMap signatureParams = new HashMap();
                PartnerCelpher partnerCelpher = api.celpher;
                Objects.requireNonNull(partnerCelpher.a, "partner-celpher");
                String[] appSignatures = partnerCelpher.ss(partnerCelpher.a, deviceId);
                // A null signature array is joined as an empty list, so the key is sent with an
                // empty string rather than left out. For example, {"a","b"} becomes "a,b".
                signatureParams.put("app_signatures", TextUtils.join(",", appSignatures != null ? Arrays.asList(appSignatures) : new ArrayList()));
                PartnerCelpher signatureCelpher = api.celpher;
                Objects.requireNonNull(signatureCelpher.a, "partner-celpher");
                String[] signatures = signatureCelpher.sc(signatureCelpher.a);
                signatureParams.put("signatures", TextUtils.join(",", signatures != null ? Arrays.asList(signatures) : new ArrayList()));
                signatureParams.put("app", api.app);
                signatureParams.put("app_version", api.appVersion);
                signatureParams.put("sdk_version", api.sdkVersion);
                params.putAll(signatureParams);
                for (String key : extraParams.keySet()) {
                    // getString yields null for a key whose value is not a String, and that null
                    // is then put into params.
                    params.put(key, extraParams.getString(key));
                }
                TaskCompletionSource source = new TaskCompletionSource();
                String host = api.urlProvider.getUrl();
                // The returned task belongs to source, which is handed to TaskCallback together
                // with the host used. The chain therefore waits until that source is set, and the
                // body is parsed as AuthResponse.
                api.network.post(host, "/user/login", params, new TypedResponseCallback(api.parser, AuthResponse.class, new ApiClient.TaskCallback(api.urlProvider, host, source, null)));
                return source.getTask();
            }
            case 1: {
                com.anchorfree.sdk.e_2 sdk = (com.anchorfree.sdk.e_2) this.owner;
                i2.c_2 connectionType = (i2.c_2) this.argument;
                g3.Callback callback = (g3.Callback) this.extra;
                // Requests "countries" and adapts the outcome to the callback through c_2.a,
                // running that continuation on executor sdk.h.
                return sdk.d.b("countries", new q2.l_2(sdk, connectionType), ((urls.UrlProvider) sdk.g).getUrl(), sdk.j()).continueWith(com.anchorfree.sdk.c_2.a(callback), sdk.h, null);
            }
            case 2: {
                com.anchorfree.sdk.f_2 sdkService = (com.anchorfree.sdk.f_2) this.owner;
                SessionConfig sessionConfig = (SessionConfig) this.argument;
                Bundle options = (Bundle) this.extra;
                // Country, reason and app policy are read from the session config and passed with
                // options to a3.g_2. Because onSuccessTask is used, that start step runs only if
                // the bound task succeeds.
                a0_2 router = sdkService.b;
                String country = sessionConfig.getCountry();
                String reason = sessionConfig.getReason();
                w3.a_2 appPolicy = sessionConfig.getAppPolicy();
                Objects.requireNonNull(router);
                com.anchorfree.sdk.c_2.b_2 result = new com.anchorfree.sdk.c_2.b_2();
                r3.e_2 vpn = router.a;
                // start runs only after boundTask finishes, on executor vpn.o. StartResultContinuation
                // then completes result on vpn.n. The returned task is pending at this point.
                vpn.a.debug(null, "Start vpn and check bound");
                Task boundTask = vpn.a();
                a3.g_2 start = new a3.g_2(vpn, country, reason, appPolicy, options);
                Executor executor = vpn.o;
                boundTask.onSuccessTask(start, executor).continueWith(new StartResultContinuation(vpn, result), vpn.n);
                return result.c();
            }
            case 3:
                // Hands the source, the request, the cached credentials and the preceding task to
                // HydraCredentialsSource.d, whose result becomes this continuation's result.
                return HydraCredentialsSource.d((o0_2) this.owner, (i2.b_2) this.argument, (l2.Credentials) this.extra, task);
            case 4: {
                f0_2 tracker = (f0_2) this.owner;
                String appVersion = (String) this.argument;
                Map supportedTransports = (Map) this.extra;
                Objects.requireNonNull(tracker);
                // Reporting happens only when the preceding task produced Boolean.TRUE. False,
                // null or a faulted task, whose result is null, skip it and return null.
                if (task.getResult() == Boolean.TRUE) {
                    a3.i_2 reporter = tracker.a;
                    q2.l_2 callback = new q2.l_2(tracker, appVersion);
                    Objects.requireNonNull(reporter);
                    Bundle bundle = new Bundle();
                    // Each map value is cast to String while it is copied into the bundle, so a
                    // non-String value throws ClassCastException.
                    for (String key : (Set<String>) supportedTransports.keySet()) {
                        bundle.putString(key, (String) supportedTransports.get(key));
                    }
                    // Sends the app version with the bundle and the "default" label, and logs the
                    // pair afterwards.
                    reporter.a(appVersion, bundle, "default", callback);
                    f0_2.h.debug(null, "{[%s], [%s]}", appVersion, supportedTransports);
                }
                return null;
            }
            case 5: {
                f0_2 tracker = (f0_2) this.owner;
                SessionInfo config = (SessionInfo) this.argument;
                ConnectionEnd payload = (ConnectionEnd) this.extra;
                Objects.requireNonNull(tracker);
                // Uses the same Boolean.TRUE gate as kind 4. When it passes, the error from
                // payload.cause is reported by ConnectionEndReport on executor tracker.f, and this
                // branch does not wait for it.
                if (task.getResult() == Boolean.TRUE) {
                    r_2 handler = tracker.e;
                    i3.VpnException error = payload.cause.error;
                    Executor executor = tracker.f;
                    Objects.requireNonNull(handler);
                    Task.call(new ConnectionEndReport(handler, config, error), executor);
                }
                return null;
            }
            case 6: {
                a3.i_2 reporter = (a3.i_2) this.owner;
                String key = (String) this.argument;
                a3.j_2 configDataHolder = (a3.j_2) this.extra;
                Map<String, a3.i_2> instances = a3.i_2.e;
                Objects.requireNonNull(reporter);
                x8.b_2 writer = (x8.b_2) task.getResult();
                // A null writer from the preceding task means nothing is written. Otherwise the
                // holder is stored as JSON under key.
                if (writer != null) {
                    writer.s(key, reporter.d.toJson(configDataHolder));
                }
                return null;
            }
            case 7: {
                k3.n_2 pinger = (k3.n_2) this.owner;
                CancellationToken token = (CancellationToken) this.argument;
                String domain = (String) this.extra;
                int ignored = k3.n_2.j;
                synchronized (pinger) {
                    // Runs under the pinger lock shared with RemoteTask kind 8, so setting h here
                    // and that task's read-and-reset of h never interleave. Nothing happens once
                    // cancellation has been requested.
                    if (!token.isCancellationRequested()) {
                        InetAddress inetAddress = (InetAddress) task.getResult();
                        // A resolved IPv6 address neither starts a ping nor logs a warning. Only a
                        // null result is warned about.
                        if (inetAddress != null) {
                            // only IPv4 addresses are pinged
                            if (inetAddress instanceof Inet4Address) {
                                String hostAddress = inetAddress.getHostAddress();
                                // Stores the ping handle in h, which RemoteTask kind 8 stops and
                                // resets to 0.
                                pinger.h = pinger.d.startPing(hostAddress);
                            }
                        } else {
                            pinger.b.warning("Error by resolving domain: " + domain + ". Ping command was skipped.", null);
                        }
                    }
                }
                return null;
            }
            case 8: {
                com.anchorfree.vpnsdk.vpnservice.h_2 service = (com.anchorfree.vpnsdk.vpnservice.h_2) this.owner;
                String virtualLocation = (String) this.argument;
                Bundle credentials = (Bundle) this.extra;
                h3.c_2 credentialsHelper = service.p;
                Objects.requireNonNull(credentialsHelper);
                // Copies the credentials bundle before adding virtualLocation, so the caller's
                // bundle stays unchanged.
                Bundle extras = new Bundle(credentials);
                extras.putString("virtualLocation", virtualLocation);
                credentialsHelper.b.getContentResolver().call(CredentialsContentProvider.a(credentialsHelper.b), "preload_credentials", (String) null, extras);
                // Returns the preceding task itself, so the chain passes its result on after the
                // provider call.
                return task;
            }
            default: {
                com.anchorfree.vpnsdk.vpnservice.h_2 service = (com.anchorfree.vpnsdk.vpnservice.h_2) this.owner;
                w3.d_2 config = (w3.d_2) this.argument;
                CancellationToken token = (CancellationToken) this.extra;
                Objects.requireNonNull(service);
                // config.j is a timeout in milliseconds, and only a positive value schedules e0_2
                // on service.n. With j = 5000 the timer fires after 5 seconds. With j = 0 no timer
                // exists, and scheduledFuture stays null when passed to h0_2.
                int timeout = config.j;
                p0_2 transport = service.x;
                Objects.requireNonNull(transport, (String) null);
                TaskCompletionSource source = new TaskCompletionSource();
                k2.b_2 cancelAction = new k2.b_2(source, 6);
                // Cancelling the token runs k2.b_2 on this same source, so cancellation, timeout
                // and the transport outcome all target one TaskCompletionSource.
                token.register(cancelAction);
                if (timeout > 0) {
                    scheduledFuture = service.n.schedule(new e0_2(source, timeout), timeout, TimeUnit.MILLISECONDS);
                }
                // Stores the timer and the source in service.C before transport.v is called, so
                // both already exist while the transport starts.
                service.C = new h0_2(service, scheduledFuture, source);
                try {
                    // The transport gets the config and service.l. The returned task stays pending
                    // until something sets the source.
                    transport.v(config, service.l);
                } catch (i3.VpnException e) {
                    // A synchronous i3.VpnException from the transport fails the returned task instead of
                    // propagating. Other exceptions still propagate.
                    source.trySetError(e);
                }
                return source.getTask();
            }
        }
    }

    public RequestTask(a3.i_2 reporter, String key, a3.j_2 configDataHolder) {
        this.kind = 6;
        this.owner = reporter;
        this.argument = key;
        this.extra = configDataHolder;
    }

    public RequestTask(com.anchorfree.sdk.e_2 sdk, i2.c_2 connectionType, g3.Callback callback) {
        this.kind = 1;
        this.owner = sdk;
        this.argument = connectionType;
        this.extra = callback;
    }

    public RequestTask(f0_2 tracker, SessionInfo config, ConnectionEnd payload) {
        this.kind = 5;
        this.owner = tracker;
        this.argument = config;
        this.extra = payload;
    }

    public RequestTask(f0_2 tracker, String appVersion, Map supportedTransports) {
        this.kind = 4;
        this.owner = tracker;
        this.argument = appVersion;
        this.extra = supportedTransports;
    }

    public RequestTask(com.anchorfree.sdk.f_2 sdkService, SessionConfig sessionConfig, Bundle options) {
        this.kind = 2;
        this.owner = sdkService;
        this.argument = sessionConfig;
        this.extra = options;
    }

    public RequestTask(com.anchorfree.vpnsdk.vpnservice.h_2 service, String virtualLocation, Bundle credentials) {
        this.kind = 8;
        this.owner = service;
        this.argument = virtualLocation;
        this.extra = credentials;
    }

    /**
     * This is the only constructor that yields kind 9, which call() handles in its default branch.
     */
    public RequestTask(com.anchorfree.vpnsdk.vpnservice.h_2 service, w3.d_2 config, CancellationToken token) {
        this.kind = 9;
        this.owner = service;
        this.argument = config;
        this.extra = token;
    }

    public RequestTask(ApiClient api, AuthMethod auth, Bundle extraParams) {
        this.kind = 0;
        this.owner = api;
        this.argument = auth;
        this.extra = extraParams;
    }

    /**
     * Kind 7 keeps the cancellation token so that a resolution finishing after cancellation starts
     * no ping.
     */
    public RequestTask(k3.n_2 pinger, CancellationToken token, String domain) {
        this.kind = 7;
        this.owner = pinger;
        this.argument = token;
        this.extra = domain;
    }

    public RequestTask(o0_2 credentialsSource, i2.b_2 request, l2.Credentials credentials) {
        this.kind = 3;
        this.owner = credentialsSource;
        this.argument = request;
        this.extra = credentials;
    }
}
