/*
 * Runs one of nine small background actions chosen by kind, with each constructor storing a single
 * target that call() casts back. The actions return or discard cached credentials, read the login
 * store for the carrier, read file credentials, cancel network calls, evict pooled HTTP
 * connections, clear a carrier's remote config, read field l of a VPN object, and stop or collect
 * a ping. Kind 5 chains into kind 6 by scheduling a new RemoteTask on the repository's executor.
 * Kind 8 shares the pinger fields h and f with RequestTask kind 7, which sets h under the same
 * lock.
 */
package app.remote;

import com.anchorfree.pingtool.PingResult;
import com.anchorfree.sdk.HydraCredentialsSource;
import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.RemoteConfigRepository;
import com.anchorfree.sdk.s_2;
import com.anchorfree.sdk.t_2;
import com.anchorfree.sdk.w_2;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.json.JSONException;

import app.sdk.tasks.HttpClientHolder;

public final class RemoteTask implements Callable {
    public final int kind;
    public final Object target;

    @Override // java.util.concurrent.Callable
    public final Object call() throws JSONException {
        l2.Credentials credentials = null;
        switch (this.kind) {
            case 0: {
                com.anchorfree.sdk.j_2 store = (com.anchorfree.sdk.j_2) this.target;
                // Unlike EventTask kind 0, only store.b() decides here: true returns c(), and
                // false calls d() and yields null.
                if (store.b()) {
                    credentials = store.c();
                } else {
                    store.d();
                }
                return credentials;
            }
            case 1: {
                ApiClient api = (ApiClient) this.target;
                return api.loginStore.b(api.clientInfo.getCarrierId());
            }
            case 2: {
                com.anchorfree.sdk.e_2 sdk = (com.anchorfree.sdk.e_2) this.target;
                // Locks sdk.f and casts it to ApiClient. The network field is read and its calls
                // are cancelled while no other holder of that lock runs, and a null network is
                // skipped.
                synchronized (sdk.f) {
                    client.NetworkClient pending = ((ApiClient) sdk.f).network;
                    if (pending != null) {
                        pending.cancelAll();
                    }
                }
                return null;
            }
            // Evicts the connections held in the HTTP client's pool. The client itself stays
            // usable.
            case 3:
                ((HttpClientHolder) this.target).client.connectionPool().evictAll();
                return null;
            case 4: {
                File credentialsFile = (File) this.target;
                return HydraCredentialsSource.b(credentialsFile);
            }
            case 5: {
                RemoteConfigLoader remoteConfigLoader = (RemoteConfigLoader) this.target;
                RemoteConfigRepository remoteConfigRepository = remoteConfigLoader.d;
                RemoteConfigRepository.e.debug(null, "Clear carrier: %s config data", remoteConfigRepository.b);
                // Schedules kind 6 on the repository's executor d and returns at once, without
                // waiting for the clear to finish.
                bolts.Task.call(new RemoteTask(remoteConfigRepository), remoteConfigRepository.d);
                return null;
            }
            case 6: {
                RemoteConfigRepository remoteConfigRepository = (RemoteConfigRepository) this.target;
                w_2 prefs = remoteConfigRepository.c;
                String carrier = remoteConfigRepository.b;
                s_2.a_2 editor = prefs.a.d();
                // Both keys are derived from the carrier, so only that carrier's remote config and
                // its time entry are touched. They are added to the editor's c collection and then
                // applied by a().
                String remoteKey = prefs.a(carrier, "pref:config:remote");
                t_2.b_2 storeEditor = (t_2.b_2) editor;
                storeEditor.c.add(remoteKey);
                String timeKey = prefs.a(carrier, "pref:config:remote:time:");
                storeEditor.c.add(timeKey);
                storeEditor.a();
                return null;
            }
            case 7:
                return ((r3.e_2) this.target).l;
            default: {
                k3.n_2 pinger = (k3.n_2) this.target;
                int ignored = k3.n_2.j;
                synchronized (pinger) {
                    // There are three outcomes. With no running ping and no stored result, an
                    // "invalid" report with the false flag is returned. A running handle is
                    // stopped and reset to 0. Otherwise the stored result f is reported and then
                    // cleared, so each result is returned once.
                    if (pinger.h == 0 && pinger.f == null) {
                        return new k3.g_2("ping command", "invalid", "", false, false);
                    }
                    long handle = pinger.h;
                    if (handle != 0) {
                        PingResult stopPing = pinger.d.stopPing(handle);
                        // A null stop result becomes EMPTY_RESULT, so the report can still be
                        // built.
                        if (stopPing == null) {
                            stopPing = PingResult.EMPTY_RESULT;
                        }
                        pinger.h = 0L;
                        return new k3.g_2("ping command", k3.n_2.b(stopPing), stopPing.getIsAddess(), true, false);
                    }
                    PingResult pingResult = pinger.f;
                    Objects.requireNonNull(pingResult, (String) null);
                    k3.g_2 report = new k3.g_2("ping command", k3.n_2.b(pingResult), pingResult.getIsAddess(), true, false);
                    pinger.f = null;
                    return report;
                }
            }
        }
    }

    public RemoteTask(RemoteConfigLoader remoteConfigLoader) {
        this.kind = 5;
        this.target = remoteConfigLoader;
    }

    public RemoteTask(RemoteConfigRepository remoteConfigRepository) {
        this.kind = 6;
        this.target = remoteConfigRepository;
    }

    public RemoteTask(com.anchorfree.sdk.e_2 sdk) {
        this.kind = 2;
        this.target = sdk;
    }

    public RemoteTask(TokenListener store) {
        this.kind = 0;
        this.target = store;
    }

    public RemoteTask(ApiClient api) {
        this.kind = 1;
        this.target = api;
    }

    public RemoteTask(File file) {
        this.kind = 4;
        this.target = file;
    }

    public RemoteTask(k3.n_2 pinger) {
        this.kind = 8;
        this.target = pinger;
    }

    public RemoteTask(HttpClientHolder httpHolder) {
        this.kind = 3;
        this.target = httpHolder;
    }

    public RemoteTask(r3.e_2 vpn) {
        this.kind = 7;
        this.target = vpn;
    }
}
