package app.sdk.tasks;

import java.util.Objects;
import java.util.concurrent.CancellationException;

/**
 * Continuation for one attempt of a retried call. It either passes the result on, ends on
 * cancellation, or hands the error to the handler and continues with RetryAfterDelay on owner.a.
 */
public final class CompletionHandler implements bolts.Continuation {

  public final com.anchorfree.sdk.c0_2 owner;
  public final String tag;
  public final com.anchorfree.sdk.c0_2.b_2 handler;
  public final int attempts;
  public final int delayMillis;
  public final String key;
  public final String label;
  public final com.anchorfree.sdk.c0_2.c_2 callback;

  public CompletionHandler(com.anchorfree.sdk.c0_2 owner, String text, com.anchorfree.sdk.c0_2.b_2 handler, int attempts, int delayMillis, String key, String option, com.anchorfree.sdk.c0_2.c_2 callback) {
    this.owner = owner;
    this.tag = text;
    this.handler = handler;
    this.attempts = attempts;
    this.delayMillis = delayMillis;
    this.key = key;
    this.label = option;
    this.callback = callback;
  }

  @Override public Object then(bolts.Task task) {
    com.anchorfree.sdk.c0_2 _owner = this.owner;
    String tag = this.tag;
    com.anchorfree.sdk.c0_2.b_2 _handler = this.handler;
    int i = this.attempts;
    int _delayMillis = this.delayMillis;
    String _key = this.key;
    String _label = this.label;
    com.anchorfree.sdk.c0_2.c_2 _callback = this.callback;

    Objects.requireNonNull(_owner);

    Exception exception = task.getError();
    bolts.Task task1;

    // isFaulted() is checked first, so it wins over isCancelled(). Only the isCancelled()-only case
    // returns early, as a task failed with CancellationException. Other failures reach the retry.
    if (task.isFaulted() || task.isCancelled()) {
      if (task.isFaulted()) {
        com.anchorfree.sdk.c0_2.d.error(task.getError());
      } else if (task.isCancelled()) {
        com.anchorfree.sdk.c0_2.d.debug(null, tag + " cancelled");
        return bolts.Task.forError(new CancellationException());
      }
      // _handler.a gets the attempt count and the exception. RetryAfterDelay carries all state
      // plus the original task.
      task1 = _handler.a(i, exception).continueWithTask(new RetryAfterDelay(_owner, tag, i, _delayMillis, exception, _key, _label, _callback, _handler, task), _owner.a, null);
    } else {
      com.anchorfree.sdk.c0_2.d.debug(null, "%s returning result", tag);
      task1 = bolts.Task.forResult(task.getResult());
    }
    return task1;
  }
}
