// Stand-in for the VPN SDK's credentials content provider: a(context) is its address
// (content://<package>.credentials); the service asks it to "preload_credentials".
package com.anchorfree.vpnsdk.vpnservice.credentials;

import android.content.Context;
import android.net.Uri;

public class CredentialsContentProvider {
    public static Uri a(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".credentials");
    }
}
