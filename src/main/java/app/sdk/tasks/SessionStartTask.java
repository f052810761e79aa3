/*
 * Has two modes, chosen by kind. Kind 0 builds a start bundle with no CNL info, stores the config
 * and client info through BackgroundTask index 2 on storage.b, then continues with RequestTask.
 * Any other kind builds the bundle from the CNL info of the previous task, flags it as a rules
 * update and sends UpdateRulesCall through the remote service.
 */
package app.sdk.tasks;

import android.os.Bundle;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;

import app.remote.RequestTask;
import cnl.CnlInfo;
import service.UpdateRulesCall;

import java.util.Objects;

public final class SessionStartTask implements bolts.Continuation {

  public final int kind;
  public final com.anchorfree.sdk.f_2 owner;
  public final SessionConfig config;

  public SessionStartTask(com.anchorfree.sdk.f_2 owner, SessionConfig config, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.config = config;
  }

  @Override public Object then(bolts.Task task) {
    switch (kind) {
      case 0:
        Bundle input = owner.d.e(config, null, owner.a, "3.5.0", false);
        com.anchorfree.sdk.k0_2 storage = owner.f;
        ClientInfo clientInfo = owner.a;
        // continueWithTask runs RequestTask after the save has finished, whether or not it
        // succeeded.
        return bolts.Task.call(
            new BackgroundTask(storage, config, clientInfo),
            storage.b)
            .continueWithTask(new RequestTask(owner, config, input));

      default:
        Objects.requireNonNull(owner);

        CnlInfo cnl = (CnlInfo) task.getResult();
        Bundle rulesInput = owner.d.e(config, cnl, owner.a, "3.5.0", false);
        // This flag is the only difference from the bundle built in kind 0, apart from the CNL
        // info.
        rulesInput.putBoolean("extra:update_rules", true);

        com.anchorfree.sdk.a0_2 notificationApi = owner.b;
        String country = config.getCountry();
        String configReason = config.getReason();
        Objects.requireNonNull(notificationApi);

        com.anchorfree.sdk.c_2.b_2 callback = new com.anchorfree.sdk.c_2.b_2();
        r3.e_2 remoteServiceApi;
        (remoteServiceApi = notificationApi.a).execute(new UpdateRulesCall(remoteServiceApi, callback, country, configReason, rulesInput));

        // The returned task completes when UpdateRulesCall completes the callback.
        return callback.c();
    }
  }
}
