package app.sdk.tasks;

import java.util.Objects;
import java.util.concurrent.CancellationException;

/**
 * Continuation for one attempt of a retried call. It either passes the result on, ends on
 * cancellation, or hands the error to the policy and continues with RetryAfterDelay on owner.a.
 */
public final class CompletionHandler implements bolts.Continuation {

  public final com.anchorfree.sdk.c0_2 owner;
  public final String attemptTag;
  public final com.anchorfree.sdk.c0_2.b_2 policy;
  public final int attempt;
  public final int maxAttempts;
  public final String tag;
  public final String label;
  public final com.anchorfree.sdk.c0_2.c_2 call;

  public CompletionHandler(com.anchorfree.sdk.c0_2 owner, String attemptTag, com.anchorfree.sdk.c0_2.b_2 policy, int attempt, int maxAttempts, String tag, String label, com.anchorfree.sdk.c0_2.c_2 call) {
    this.owner = owner;
    this.attemptTag = attemptTag;
    this.policy = policy;
    this.attempt = attempt;
    this.maxAttempts = maxAttempts;
    this.tag = tag;
    this.label = label;
    this.call = call;
  }

  @Override public Object then(bolts.Task task) {
    Objects.requireNonNull(owner);

    Exception exception = task.getError();
    bolts.Task task1;

    // isFaulted() is checked first, so it wins over isCancelled(). Only the isCancelled()-only case
    // returns early, as a task failed with CancellationException. Other failures reach the retry.
    if (task.isFaulted() || task.isCancelled()) {
      if (task.isFaulted()) {
        com.anchorfree.sdk.c0_2.d.error(task.getError());
      } else if (task.isCancelled()) {
        com.anchorfree.sdk.c0_2.d.debug(null, attemptTag + " cancelled");
        return bolts.Task.forError(new CancellationException());
      }
      // policy.a gets the attempt number and the exception. RetryAfterDelay carries all state
      // plus the original task.
      task1 = policy.a(attempt, exception).continueWithTask(new RetryAfterDelay(owner, attemptTag, attempt, maxAttempts, exception, tag, label, call, policy, task), owner.a, null);
    } else {
      com.anchorfree.sdk.c0_2.d.debug(null, "%s returning result", attemptTag);
      task1 = bolts.Task.forResult(task.getResult());
    }
    return task1;
  }
}
