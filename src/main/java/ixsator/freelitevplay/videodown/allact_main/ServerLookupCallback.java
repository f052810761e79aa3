/*
 * Turns the SessionInfo delivered to b into a single string and passes it to the owning
 * ServerNameCallback's callback. An error passes an empty string instead.
 */
package ixsator.freelitevplay.videodown.allact_main;

import android.text.TextUtils;

import com.anchorfree.sdk.SessionInfo;

import i3.VpnException;

import l2.ServerCredential;

public class ServerLookupCallback implements g3.Callback {
    public final Exercise_MainConnect.ServerNameCallback owner;

    @Override
    public void b(Object sessionInfoObj) {
        // The raw Callback type delivers an Object, so it is cast to SessionInfo. Any other type
        // would throw ClassCastException.
        SessionInfo sessionInfo = (SessionInfo) sessionInfoObj;

        g3.Callback callback = owner.callback;
        l2.Credentials details = sessionInfo.d;
        String countryCode;
        // uses the details' own value, else the first entry's, else an empty string
        if (details != null) {
            if (TextUtils.isEmpty(details.b())) {
                if (details.f() != null && details.f().size() > 0) {
                    countryCode = ((ServerCredential) details.f().get(0)).b();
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
        // Every path above replaces null with "", so the callback never gets null. For example, an
        // empty details.b() with a first list entry whose b() is "de" sends "de".
        callback.b(countryCode);

    }




    @Override
    public void a(VpnException error) {
        // On failure (no session) the owner's callback gets an empty name, which shows the earth.
        owner.callback.b("");
    }

    /**
     * Both callback methods read owner.callback when they fire, not when this object is built.
     */
    public ServerLookupCallback(Exercise_MainConnect.ServerNameCallback request) {
        this.owner = request;
    }
}
