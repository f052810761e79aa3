// Stand-in for the VPN SDK's builder of the bundle a VPN start hands to the VPN service:
// e(session, cnl, clientInfo, sdkVersion, fastStart) puts the session and client info as JSON
// ("params:session", "params:clientinfo"), the CNL info when there is one ("params:cnl"), the
// SDK version and the fast-start flag.
package com.anchorfree.sdk;

import android.os.Bundle;

import cnl.CnlInfo;

import com.anchorfree.partner.api.ClientInfo;
import com.google.gson.Gson;

public class StartBundle {
    private final Gson gson = new Gson();

    public Bundle e(SessionConfig session, CnlInfo cnl, ClientInfo clientInfo, String sdkVersion, boolean fastStart) {
        Bundle bundle = new Bundle();
        bundle.putString("params:session", gson.toJson(session));
        bundle.putString("params:clientinfo", gson.toJson(clientInfo));
        if (cnl != null) {
            bundle.putString("params:cnl", gson.toJson(cnl));
        }
        bundle.putString("params:sdk:version", sdkVersion);
        bundle.putBoolean("params:fast:start", fastStart);
        return bundle;
    }
}
