package app.sdk.tasks;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;

/**
 * Puts one answer of the SDK's state sources into the session state being built: kind 0 the
 * session settings, kind 1 the client info, kind 2 the credentials. Returns the state.
 */
public final class StateApplier implements bolts.Continuation {
  public final com.anchorfree.sdk.SessionInfo.a_2 state;
  public final int kind;

  public StateApplier(com.anchorfree.sdk.SessionInfo.a_2 state, int kind) {
    this.state = state;
    this.kind = kind;
  }

  @Override
  public Object then(bolts.Task task) {
    switch (kind) {
      case 0:
        state.b = (SessionConfig) task.getResult();
        break;
      case 1:
        state.h = (ClientInfo) task.getResult();
        break;
      default:
        state.d = (l2.Credentials) task.getResult();
        break;
    }
    return state;
  }
}
