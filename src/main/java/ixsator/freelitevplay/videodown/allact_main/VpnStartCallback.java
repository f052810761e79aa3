/*
 * Starts a session for the main connect screen once the Boolean result is true. It uses the same
 * fallback list, bypass rule and "hydra" setting as the splash path, but takes the screen's
 * selectedCountry. On completion it starts polling, clears busy and connectPending, and shows
 * videoImage when the full-ad flag is "4". 500 ms later it moves the screen to the "conn" state
 * through resumeConnect. A start error clears the flags, refreshes the connection state and hands
 * the error to handleError.
 */
package ixsator.freelitevplay.videodown.allact_main;

import android.os.Handler;
import android.view.View;

import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.UnifiedSDK;

import i3.VpnException;

import java.util.ArrayList;
import java.util.LinkedList;

import app.sdk.tasks.VpnControl;

public class VpnStartCallback implements g3.Callback<Boolean> {

    public final Exercise_MainConnect.ConnectCallback owner;

    @Override public void b(Boolean loggedIn) {
        if(loggedIn){
            ArrayList<String> fallbacks = new ArrayList<>();
            fallbacks.add("hydra");
            fallbacks.add("openvpn_tcp");
            fallbacks.add("openvpn_udp");


            LinkedList<String> bypassDomains = new LinkedList<>();
            bypassDomains.add("*facebook.com");
            bypassDomains.add("*wtfismyip.com");


            VpnControl vpn = UnifiedSDK.c().b();

            SessionConfig.b_2 builder = new SessionConfig.b_2();
             {
                     builder.d = "m_ui";
                     builder.o.clear();
                     builder.o.addAll(fallbacks);
                     // selectedCountry is read at call time, so a change made after this point
                     // does not reach this session.
                     builder.b(owner.outer.selectedCountry);
                     builder.i = "hydra";
             }
            x2.a_2 bypassRule;
            bypassRule = x2.a_2.c_2.a()
                    .b(bypassDomains);

            builder.b.add(bypassRule);
            SessionConfig sessionConfig = builder.a();


            vpn.a(sessionConfig, new g3.CompletableCallback() {
                @Override public void a() {
                    owner.outer.startPolling();
                    owner.outer.busy = false;
                    owner.outer.connectPending = false;
                    if(owner.outer.settings.getIsFull().equalsIgnoreCase("4")){
                        owner.outer.videoImage.setVisibility(View.VISIBLE);
                    }

                    // The no-argument Handler posts on the looper of the thread running this
                    // callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Exercise_MainConnect connect = owner.outer;
                            // Both state strings are set before resumeConnect is called with the
                            // screen.
                            connect.nextState = "nxt";
                            connect.currentState = "conn";
                            Exercise_MainConnect.resumeConnect(connect);
                        }
                    }, 500);


                }

                @Override public void b(VpnException error) {
                    // The flags are cleared first, so refreshConnectionState and handleError run
                    // with the screen no longer marked busy.
                    owner.outer.busy = false;
                    owner.outer.connectPending = false;
                    owner.outer.refreshConnectionState();
                    owner.outer.handleError(error);
                }
            });
        }
    }

    @Override public void a(VpnException error) {
        // Only busy is cleared here, and connectPending keeps its value.
        owner.outer.busy = false;
    }


    public VpnStartCallback(Exercise_MainConnect.ConnectCallback connectCallback) {
        owner = connectCallback;
    }
}
