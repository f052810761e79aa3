package app.sdk.tasks;

import java.util.Objects;

/**
 * Kind 0 wraps the task result in a new SessionInfo. Any other kind returns the state of the f_2 result.
 * Both throw NullPointerException on a null result.
 */
public final class StateMapper implements bolts.Continuation {

  public static final StateMapper SESSION_INFO = new StateMapper(0);
  public static final StateMapper VPN_STATE = new StateMapper(1);

  public final int kind;

  public StateMapper(int kind) {
    this.kind = kind;
  }

  @Override public Object then(bolts.Task task) {
    switch (kind) {
      case 0:
        com.anchorfree.sdk.SessionInfo.a_2 state = (com.anchorfree.sdk.SessionInfo.a_2) task.getResult();
        Objects.requireNonNull(state);

        return new com.anchorfree.sdk.SessionInfo(state);
      default:
        com.anchorfree.vpnsdk.vpnservice.f_2 vpnState = (com.anchorfree.vpnsdk.vpnservice.f_2) task.getResult();
        Objects.requireNonNull(vpnState, "task must have not null result");

        return vpnState.getState();
    }
  }
}
