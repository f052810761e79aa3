/*
 * Has two modes, chosen by kind. Kind 0 ignores the incoming task and continues owner.b.c() with a
 * MultiTaskContinuation built from the IDLE and ERROR states. Any other kind reads a SessionConfig
 * from the task and fetches CNL info through a callback. It then runs SessionStartTask kind 1 and,
 * on executor owner.e, a completion callback.
 */
package app.sdk.tasks;

import com.anchorfree.sdk.SessionConfig;

import app.remote.MultiTaskContinuation;
import cnl.CnlInfo;

import java.util.Objects;

public final class SessionConfigLoader implements bolts.Continuation {

  public final int kind;
  public final com.anchorfree.sdk.f_2 owner;

  public SessionConfigLoader(com.anchorfree.sdk.f_2 owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override public Object then(bolts.Task task) {
    switch (kind) {
      case 0:
        Objects.requireNonNull(owner);
        // IDLE and ERROR are the two states handed to MultiTaskContinuation.
        com.anchorfree.vpnsdk.vpnservice.VpnState[] allowedStates = {
            com.anchorfree.vpnsdk.vpnservice.VpnState.IDLE, com.anchorfree.vpnsdk.vpnservice.VpnState.ERROR};
        return owner.b.c().continueWithTask(
            new MultiTaskContinuation(allowedStates));

      default:
        Objects.requireNonNull(owner);
        SessionConfig config = (SessionConfig) task.getResult();
        // A null config skips the chain. Otherwise the CNL info from vpnServiceApi feeds
        // SessionStartTask kind 1 and then CompletionCallback on owner.e. Null is returned either
        // way, so the chain's outcome is not returned.
        if (config != null) {
          g3.CompletableCallback completionCallback = g3.CompletableCallback.a;
          com.anchorfree.sdk.b_2 vpnServiceApi = owner.c;
          Objects.requireNonNull(vpnServiceApi);
          com.anchorfree.sdk.c_2.a_2<CnlInfo> callback = new com.anchorfree.sdk.c_2.a_2<>();
          // The CNL request completes the callback, whose task c() then drives the rest of the
          // chain.
          vpnServiceApi.a.a(callback);

          bolts.Task managedCallback = callback.c();
          // onSuccessTask runs the rules step only if the CNL fetch succeeded. continueWith then
          // calls the completion callback either way.
          managedCallback
              .onSuccessTask(new SessionStartTask(owner, config, 1))
              .continueWith(com.anchorfree.sdk.c_2.b(completionCallback), owner.e);
        }
        return null;
    }
  }
}
