package app.sdk.tasks;

import bolts.Continuation;
import bolts.Task;

/**
 * Runs after the retry policy answered for a failed attempt. A failed policy task, or no attempt
 * left, ends the call with the attempt's error; otherwise RetryStep runs the next attempt.
 */
public final class RetryAfterDelay implements Continuation {

  public final com.anchorfree.sdk.c0_2 owner;
  public final String attemptTag;
  public final int attempt;
  public final int maxAttempts;
  public final Exception error;
  public final String tag;
  public final String label;
  public final com.anchorfree.sdk.c0_2.c_2 call;
  public final com.anchorfree.sdk.c0_2.b_2 policy;
  public final Task failed;

  public RetryAfterDelay(com.anchorfree.sdk.c0_2 owner, String attemptTag, int attempt, int maxAttempts, Exception error, String tag, String label, com.anchorfree.sdk.c0_2.c_2 call, com.anchorfree.sdk.c0_2.b_2 policy, Task failed) {
    this.owner = owner;
    this.attemptTag = attemptTag;
    this.attempt = attempt;
    this.maxAttempts = maxAttempts;
    this.error = error;
    this.tag = tag;
    this.label = label;
    this.call = call;
    this.policy = policy;
    this.failed = failed;
  }

  @Override public Object then(Task policyTask) {
    if (policyTask.isFaulted() || policyTask.isCancelled() || attempt + 1 >= maxAttempts) {
      com.anchorfree.sdk.c0_2.d.debug(null, "%s: no retry", attemptTag);
      return Task.forError(error);
    }
    return new RetryStep(owner, tag, label, call, attempt, maxAttempts, policy).then(policyTask);
  }
}
