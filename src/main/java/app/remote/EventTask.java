/*
 * Bundles twelve unrelated background actions behind one Callable. Each constructor fixes kind to
 * a value from 0 to 11 and stores its two arguments, and call() switches on kind and casts first
 * and second back to the types that constructor accepted. The branches check cached credentials
 * against a request, store transport and notification settings, update a logging level, wait on
 * network probes, subscribe a VPN service to its transport, and pass states, errors or parcelables
 * on to listeners. No state is shared between branches, and most branches return null.
 */
package app.remote;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.anchorfree.sdk.NotificationConfig;
import com.anchorfree.sdk.k0_2;
import com.anchorfree.sdk.s_2;
import com.anchorfree.sdk.t_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import u3.p0_2;

public final class EventTask implements Callable {
    /**
     * Selects the branch of call(). Only the constructors set it, to 0 through 11, and 11 falls to
     * the default branch.
     */
    public final int kind;
    /**
     * Arguments for the chosen branch, typed as Object. The constructor overload fixes their
     * concrete types, so each cast in call() matches them.
     */
    public final Object first;
    public final Object second;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int kind = this.kind;
        // Stays null unless the cached credentials pass every check below, so kind 0 returns null
        // on any mismatch.
        l2.Credentials credentials = null;
        switch (kind) {
            case 0: {
                ApiClient api = (ApiClient) this.first;
                i2.e_2 request = (i2.e_2) this.second;
                TokenListener storeSource = api.tokenListener;
                String reqCountryHead = request.c();
                String reqCountryMiddle = request.b();
                i2.c_2 connectionType = request.a();
                String reqCountryTail = request.d();
                com.anchorfree.sdk.j_2 store = (com.anchorfree.sdk.j_2) storeSource;
                String storedCountry = store.a.getString(store.a("com.anchorfree.hydrasdk.credentials.REQ_COUNTRY"), "");
                // Builds c() + b() + d() in that order. With c()="a", b()="b" and d()="c", the
                // stored value must be exactly "abc".
                String reqCountry = reqCountryHead.concat(reqCountryMiddle.concat(reqCountryTail));
                // Compares the value stored under the VERSION key with 3. A mismatch alone makes
                // the cache invalid, even when country and type agree.
                boolean versionMatches = store.a.a(store.a("com.anchorfree.hydrasdk.credentials.VERSION"), 3L) == 3L;
                // cached credentials are reused only for the same request, connection type and version
                boolean valid;
                if (reqCountry.equals(storedCountry)) {
                    String storedType = store.a.getString(store.a("com.anchorfree.hydrasdk.credentials.CONNECTION_TYPE"), "");
                    boolean typeMatches;
                    // An empty stored type can never match, even if everything else agrees.
                    if (TextUtils.isEmpty(storedType)) {
                        typeMatches = false;
                    } else {
                        // HYDRA_TCP is the starting value, and only indices 0, 1 and 2 replace it.
                        // So both "hydra-tcp" (index 3) and any unrecognized string such as "foo"
                        // (index -1) end up as HYDRA_TCP and match a HYDRA_TCP request.
                        i2.c_2 storedConnectionType = i2.c_2.HYDRA_TCP;
                        Objects.requireNonNull(storedType);
                        int typeIndex;
                        switch (storedType) {
                            case "openvpn":
                                typeIndex = 0;
                                break;
                            case "openvpn-tcp":
                                typeIndex = 1;
                                break;
                            case "openvpn-udp":
                                typeIndex = 2;
                                break;
                            case "hydra-tcp":
                                typeIndex = 3;
                                break;
                            default:
                                typeIndex = -1;
                                break;
                        }
                        if (typeIndex != 0) {
                            if (typeIndex != 1) {
                                if (typeIndex == 2) {
                                    storedConnectionType = i2.c_2.OPENVPN_UDP;
                                }
                            } else {
                                storedConnectionType = i2.c_2.OPENVPN_TCP;
                            }
                        } else {
                            storedConnectionType = i2.c_2.OPENVPN_AUTO;
                        }
                        typeMatches = connectionType.equals(storedConnectionType);
                    }
                    // store.b() is consulted only after country and type match, and it is combined
                    // with the version result computed earlier.
                    valid = typeMatches && store.b() && versionMatches;
                } else {
                    valid = false;
                }
                com.anchorfree.sdk.j_2.e.debug(null, "Load creds connection_type: %s stored country: %s reqCountry: %s version: %s valid: %s", connectionType, storedCountry, reqCountry, Boolean.valueOf(versionMatches), Boolean.valueOf(valid));
                // A valid cache returns c() from the store. Otherwise d() is called on the store
                // and null is returned.
                if (valid) {
                    credentials = store.c();
                } else {
                    store.d();
                }
                return credentials;
            }
            case 1: {
                com.anchorfree.sdk.m_2.c_2 receiver = (com.anchorfree.sdk.m_2.c_2) this.first;
                Intent intent = (Intent) this.second;
                // Holds the listener collection's lock while iterating, so any code that locks the
                // same collection to register listeners waits until delivery finishes.
                synchronized (receiver.this$0.a) {
                    // getParcelableExtra yields null when the intent lacks "extra:object", and
                    // each listener then receives null.
                    Parcelable parcelableExtra = intent.getParcelableExtra("extra:object");
                    for (q2.e_2 listener : receiver.this$0.a) {
                        listener.a(parcelableExtra);
                    }
                }
                return null;
            }
            // Kinds 2 and 3 forward one error or one state to a single listener. Kinds 8 and 7 do
            // the same for every listener of a dispatcher.
            case 2:
                ((g3.VpnStateListener) this.first).k((i3.VpnException) this.second);
                return null;
            case 3:
                ((g3.VpnStateListener) this.first).d((com.anchorfree.vpnsdk.vpnservice.VpnState) this.second);
                return null;
            case 4: {
                k0_2 sdkConfig = (k0_2) this.first;
                List typeList = (List) this.second;
                // The transport list is serialized to JSON, written under
                // "sdk:config:extra:transports" and committed with a(). Only after that is d()
                // called on the config.
                String transportsJson = sdkConfig.e.toJson(typeList);
                t_2.b_2 editor = (t_2.b_2) sdkConfig.d.d();
                editor.c("sdk:config:extra:transports", transportsJson);
                editor.a();
                sdkConfig.d();
                return null;
            }
            case 5: {
                k0_2 sdkConfig = (k0_2) this.first;
                NotificationConfig notificationConfig = (NotificationConfig) this.second;
                Objects.requireNonNull(sdkConfig);
                // The notification config is flattened into a Parcel, marshalled to bytes and
                // Base64-encoded with default flags, so it can be kept as a string preference.
                Parcel parcel = Parcel.obtain();
                parcel.writeParcelable(notificationConfig, 0);
                byte[] marshall = parcel.marshall();
                s_2.a_2 storeEditor = sdkConfig.d.d();
                String encoded = new String(Base64.encode(marshall, 0));
                t_2.b_2 editor = (t_2.b_2) storeEditor;
                editor.c("sdk:config:extra:notification", encoded);
                editor.a();
                // The parcel returns to the pool only after the editor commit, and it must not be
                // touched after recycle().
                parcel.recycle();
                sdkConfig.d();
                return null;
            }
            case 6: {
                u2.c_2 dispatcher = (u2.c_2) this.first;
                Parcelable parcelable = (Parcelable) this.second;
                // Every g_2 listener in dispatcher.b receives the same parcelable, in iteration
                // order.
                for (g3.g_2 listener : dispatcher.b) {
                    listener.b(parcelable);
                }
                return null;
            }
            case 7: {
                u2.d_2 dispatcher = (u2.d_2) this.first;
                com.anchorfree.vpnsdk.vpnservice.VpnState state = (com.anchorfree.vpnsdk.vpnservice.VpnState) this.second;
                for (g3.VpnStateListener listener : dispatcher.b) {
                    listener.d(state);
                }
                return null;
            }
            case 8: {
                u2.d_2 dispatcher = (u2.d_2) this.first;
                i3.VpnException error = (i3.VpnException) this.second;
                for (g3.VpnStateListener listener : dispatcher.b) {
                    listener.k(error);
                }
                return null;
            }
            case 9: {
                f3.d_2 logDelegate = (f3.d_2) this.first;
                s_2 prefs = (s_2) this.second;
                Set<String> set = f3.d_2.e;
                Objects.requireNonNull(logDelegate);
                // Reads the value under "unified:LOGGER:level", passing 7 as the second argument,
                // and narrows the long result to int before storing it in field c.
                logDelegate.c = (int) prefs.a("unified:LOGGER:level", 7L);
                return null;
            }
            case 10: {
                k3.d_2 probe = (k3.d_2) this.first;
                List probeTasks = (List) this.second;
                Objects.requireNonNull(probe);
                List list;
                try {
                    probe.a.debug(null, "Start networkFull probe");
                    // whenAllResult combines every probe task into one. The wait ends when all of
                    // them finish or after 10 seconds, whichever comes first.
                    bolts.Task allResults = bolts.Task.whenAllResult(probeTasks);
                    allResults.waitForCompletion(10L, TimeUnit.SECONDS);
                    // A timed-out or faulted combination has no result, so list is null and
                    // control falls through to the empty-list return.
                    list = (List) allResults.getResult();
                    if (list != null) {
                        probe.a.debug(null, "Return networkFull probe");
                        return list;
                    }
                } catch (Throwable th) {
                    // Any exception is logged with an empty message and also leads to the empty
                    // list, so this branch never returns null.
                    probe.a.error(th, "");
                }
                probe.a.debug(null, "Return empty networkFull probe");
                list = new ArrayList();
                return list;
            }
            default: {
                com.anchorfree.vpnsdk.vpnservice.h_2 service = (com.anchorfree.vpnsdk.vpnservice.h_2) this.first;
                w3.d_2 config = (w3.d_2) this.second;
                // Moves the service to CONNECTING_VPN first, then copies config.m into
                // service.i.d, before any subscription happens.
                service.g(com.anchorfree.vpnsdk.vpnservice.VpnState.CONNECTING_VPN, false);
                service.i.d = config.m;
                service.b.debug(null, "subscribeToTransport");
                p0_2 transport = service.x;
                // requireNonNull throws NullPointerException when the transport or the tunnel is
                // unset, which stops the sequence part way.
                Objects.requireNonNull(transport, (String) null);
                transport.e(service.r);
                l3.c_2 tunnel = service.F;
                Objects.requireNonNull(tunnel, (String) null);
                l3.e_2 tunnelListenerProxy = service.s;
                // Registers the service's listener proxy in the tunnel's j collection after the
                // transport subscription.
                tunnel.j.add(tunnelListenerProxy);
                return null;
            }
        }
    }

    /**
     * Two constructors take a k0_2. The static type of the second argument, NotificationConfig or
     * List, picks kind 5 or kind 4.
     */
    public EventTask(k0_2 sdkConfig, NotificationConfig notificationConfig) {
        this.kind = 5;
        this.first = sdkConfig;
        this.second = notificationConfig;
    }

    public EventTask(k0_2 sdkConfig, List list) {
        this.kind = 4;
        this.first = sdkConfig;
        this.second = list;
    }

    public EventTask(com.anchorfree.sdk.m_2.c_2 receiver, Intent intent) {
        this.kind = 1;
        this.first = receiver;
        this.second = intent;
    }

    /**
     * This is the only constructor that yields kind 11, which call() handles in its default
     * branch.
     */
    public EventTask(com.anchorfree.vpnsdk.vpnservice.h_2 service, w3.d_2 config) {
        this.kind = 11;
        this.first = service;
        this.second = config;
    }

    public EventTask(f3.d_2 logDelegate, s_2 prefs) {
        this.kind = 9;
        this.first = logDelegate;
        this.second = prefs;
    }

    /**
     * The two VpnStateListener constructors differ only by argument type: a VpnState gives kind 3
     * and a VpnException gives kind 2.
     */
    public EventTask(g3.VpnStateListener listener, com.anchorfree.vpnsdk.vpnservice.VpnState state) {
        this.kind = 3;
        this.first = listener;
        this.second = state;
    }

    public EventTask(g3.VpnStateListener listener, i3.VpnException error) {
        this.kind = 2;
        this.first = listener;
        this.second = error;
    }

    public EventTask(ApiClient api, i2.e_2 request) {
        this.kind = 0;
        this.first = api;
        this.second = request;
    }

    public EventTask(k3.d_2 probe, List list) {
        this.kind = 10;
        this.first = probe;
        this.second = list;
    }

    public EventTask(u2.c_2 dispatcher, Parcelable parcelable) {
        this.kind = 6;
        this.first = dispatcher;
        this.second = parcelable;
    }

    /**
     * Kinds 7 and 8 loop over every listener in dispatcher.b, while kinds 3 and 2 notify a single
     * listener.
     */
    public EventTask(u2.d_2 dispatcher, com.anchorfree.vpnsdk.vpnservice.VpnState state) {
        this.kind = 7;
        this.first = dispatcher;
        this.second = state;
    }

    public EventTask(u2.d_2 dispatcher, i3.VpnException error) {
        this.kind = 8;
        this.first = dispatcher;
        this.second = error;
    }
}
