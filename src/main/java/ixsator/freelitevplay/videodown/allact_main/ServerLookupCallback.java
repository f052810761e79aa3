package ixsator.freelitevplay.videodown.allact_main;

import android.text.TextUtils;

import com.anchorfree.sdk.SessionInfo;

import i3.VpnException;

import l2.ServerCredential;

public class ServerLookupCallback implements g3.Callback {
    public final Exercise_MainConnect.ServerNameCallback owner;

    @Override
    public void b(Object clientCountryObj) {
        SessionInfo clientCountry = (SessionInfo) clientCountryObj;

        int indexToSelect = Exercise_MainConnect.defaultIndex;

        g3.Callback callback = owner.callback;
        l2.Credentials details = clientCountry.d;
        String serverName;
        // uses the details' own value, else the first entry's, else an empty string
        if (details != null) {
            if (TextUtils.isEmpty(details.b())) {
                if (details.f() != null && details.f().size() > 0) {
                    serverName = ((ServerCredential) details.f().get(0)).b();
                    if (serverName == null) {
                        serverName = "";
                    }
                } else {
                    serverName = "";
                }
            } else {
                serverName = details.b();
                if (serverName == null) {
                    serverName = "";
                }
            }
        } else {
            serverName = "";
        }
        // On success the callback always receives a non-null String, empty when no name was found.
        callback.b(serverName);

    }




    @Override
    public void a(VpnException carrierError) {
        // On failure (no session) the owner's callback gets an empty name, which shows the earth.
        owner.callback.b("");
    }

    public ServerLookupCallback(Exercise_MainConnect.ServerNameCallback request) {
        this.owner = request;
    }
}
