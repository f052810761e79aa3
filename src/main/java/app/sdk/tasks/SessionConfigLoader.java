package app.sdk.tasks;

import com.anchorfree.sdk.SessionConfig;

import app.remote.MultiTaskContinuation;
import callbacks.CompletionCallback;
import cnl.CnlInfo;

import java.util.Objects;

public final class SessionConfigLoader implements d2.h_2 {

  public final int kind;
  public final com.anchorfree.sdk.f_2 owner;

  public SessionConfigLoader(com.anchorfree.sdk.f_2 owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override public Object a(d2.j_2 task) {
    switch (kind) {
      case 0:
        com.anchorfree.sdk.f_2 owner1 = this.owner;
        Objects.requireNonNull(owner1);
        // Kind 0 continues owner.b.c() with a continuation over IDLE and ERROR.
        com.anchorfree.vpnsdk.vpnservice.j_2[] taskArray = {
            com.anchorfree.vpnsdk.vpnservice.j_2.IDLE, com.anchorfree.vpnsdk.vpnservice.j_2.ERROR};
        return owner1.b.c().g(
            new MultiTaskContinuation(taskArray),
            d2.j_2.i,
            null);

      default:
        com.anchorfree.sdk.f_2 owner2 = this.owner;

        Objects.requireNonNull(owner2);
        SessionConfig config = (SessionConfig) task.l();
        // A null config skips the chain. Otherwise the CNL info from vpnServiceApi feeds
        // SessionStartTask kind 1 and then CompletionCallback on owner2.e. Null is returned either
        // way, so the chain's outcome is not returned.
        if (config != null) {
          CompletionCallback completionCallback = CompletionCallback.INSTANCE;
          com.anchorfree.sdk.b_2 vpnServiceApi = owner2.c;
          Objects.requireNonNull(vpnServiceApi);
          com.anchorfree.sdk.c_2.a_2<CnlInfo> callback = new com.anchorfree.sdk.c_2.a_2<>();
          vpnServiceApi.a.a(callback);

          d2.j_2 managedCallback = callback.c();
          managedCallback
              .g(new d2.l_2(managedCallback, null, new SessionStartTask(owner2, config, 1)), d2.j_2.i, null)
              .e(com.anchorfree.sdk.c_2.b(completionCallback), owner2.e, null);
        }
        return null;
    }
  }
}
