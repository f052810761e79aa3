package app.sdk.tasks;

/**
 * Reads the connect-state API's CNL answer as a Boolean: true when a CNL rule is in force. Kind 1
 * is the check the notification content makes; it is the only kind built.
 */
public final class ConnectionCheck implements bolts.Continuation {
  public final com.anchorfree.sdk.h_2 api;
  public final int kind;

  public ConnectionCheck(com.anchorfree.sdk.h_2 api, int kind) {
    this.api = api;
    this.kind = kind;
  }

  @Override
  public Object then(bolts.Task task) {
    return Boolean.valueOf(!task.isFaulted() && task.getResult() != null);
  }
}
