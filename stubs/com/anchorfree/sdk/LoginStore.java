// Stand-in for the VPN SDK's store of the hydra login per carrier: `storage`, `clientInfo`;
// b(carrier) the stored login ("hydra_login_token:<carrier>", "hydra_login_type:<carrier>"), or null.
package com.anchorfree.sdk;

import com.anchorfree.partner.api.ClientInfo;

import login.LoginResult;

public class LoginStore {
    public final s_2 storage;
    public final ClientInfo clientInfo;

    public LoginStore(s_2 storage, ClientInfo clientInfo) {
        this.storage = storage;
        this.clientInfo = clientInfo;
    }

    public LoginResult b(String carrier) {
        String token = storage.getString(String.format("%s:%s", "hydra_login_token", carrier), null);
        return token == null ? null
                : new LoginResult(token, storage.getString(String.format("%s:%s", "hydra_login_type", carrier), ""));
    }
}
