/*
 * When the Boolean result is true, builds a SessionConfig with three fallback strings, the splash
 * screen's mCountry and a bypass rule for two wildcard domain patterns, then starts it through
 * VpnControl. On completion it restarts the splash screen's update runnable and calls proceed. On
 * a VpnException it calls showError.
 */
package ixsator.freelitevplay.videodown.allact_main;

import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.UnifiedSDK;

import i3.VpnException;

import java.util.ArrayList;
import java.util.LinkedList;

import app.sdk.tasks.VpnControl;

public class SplashVpnCallback implements g3.Callback<Boolean> {

    public final CountryCallback owner;


    @Override public void b(Boolean loggedIn) {
        // A false result, like the error in a, leaves the splash screen untouched.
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
            builder.d = "m_ui";
            // Clearing first makes the list hold exactly these three strings, in this order.
            builder.o.clear();
            builder.o.addAll(fallbacks);
            // mCountry is read at this point, when the session starts.
            builder.b(owner.owner.mCountry);
            builder.i = "hydra";

            x2.a_2 bypassRule =
                    x2.a_2
                            .c_2
                            .a()
                            .b(bypassDomains);

            builder.b.add(bypassRule);
            SessionConfig sessionConfig = builder.a();

            vpn.a(sessionConfig, new g3.CompletableCallback() {



                @Override public void a() {
                    Exercise_SplashMain main = owner.owner;
                    // Removing before posting keeps only one pending copy of the runnable.
                    main.mHandler.removeCallbacks(main.mUpdateRunnable);
                    main.mHandler.post(main.mUpdateRunnable);
                    owner.owner.proceed();
                }


                @Override public void b(VpnException error) {


                    owner.owner.showError(error);
                }
            });
        }
    }

    @Override
    public void a(VpnException error) {

    }


    public SplashVpnCallback(CountryCallback countryCallback) {
        owner = countryCallback;
    }
}
