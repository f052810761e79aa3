// Stand-in for the VPN SDK's access-token store: `a` the storage, `b` the key suffix (tokens of
// several SDK instances are kept apart by it); a() the stored token, "" when there is none.
package com.anchorfree.sdk;

import android.text.TextUtils;

import app.remote.TokenStorage;

public class a_2 implements TokenStorage {
    public final s_2 a;
    public final String b;

    public a_2(s_2 storage, String keySuffix) {
        this.a = storage;
        this.b = keySuffix;
    }

    public String a() {
        String key = !TextUtils.isEmpty(b)
                ? String.format("%s.%s", "com.anchorfree.hydrasdk.KEY_ACCESS_TOKEN", b)
                : "com.anchorfree.hydrasdk.KEY_ACCESS_TOKEN";
        return a.getString(key, "");
    }
}
