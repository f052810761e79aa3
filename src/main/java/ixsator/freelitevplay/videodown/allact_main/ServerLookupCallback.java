package ixsator.freelitevplay.videodown.allact_main;

import android.text.TextUtils;

import com.anchorfree.sdk.d0_2;

import i3.n_2;

import l2.d_2;

public class ServerLookupCallback implements g3.a_2 {
    public final Exercise_MainConnect.ServerNameCallback owner;

    @Override
    public void b(Object sessionInfoObj) {
        d0_2 sessionInfo = (d0_2) sessionInfoObj;

        g3.a_2 callback = owner.callback;
        l2.c_2 details = sessionInfo.d;
        String countryCode;
        // uses the details' own value, else the first entry's, else an empty string
        if (details != null) {
            if (TextUtils.isEmpty(details.b())) {
                if (details.f() != null && details.f().size() > 0) {
                    countryCode = ((d_2) details.f().get(0)).b();
                    if (countryCode == null) {
                        countryCode = "";
                    }
                } else {
                    countryCode = "";
                }
            } else {
                countryCode = details.b();
                if (countryCode == null) {
                    countryCode = "";
                }
            }
        } else {
            countryCode = "";
        }
        // On success the callback always receives a non-null String, empty when no name was found.
        callback.b(countryCode);

    }




    @Override
    public void a(n_2 error) {
        // On failure (no session) the owner's callback gets an empty name, which shows the earth.
        owner.callback.b("");
    }

    public ServerLookupCallback(Exercise_MainConnect.ServerNameCallback request) {
        this.owner = request;
    }
}
