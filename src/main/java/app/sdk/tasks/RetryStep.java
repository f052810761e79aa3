/*
 * Starts the next attempt of a retried call. The task that just finished is ignored, and owner.a
 * is called with the same tag, label, call, limit and policy but attempt plus one.
 */
package app.sdk.tasks;

public final class RetryStep implements bolts.Continuation {

  public final com.anchorfree.sdk.c0_2 owner;
  public final String tag;
  public final String label;
  public final com.anchorfree.sdk.c0_2.c_2 call;
  public final int attempt;
  public final int maxAttempts;
  public final com.anchorfree.sdk.c0_2.b_2 policy;

  public RetryStep(com.anchorfree.sdk.c0_2 owner, String tag, String label, com.anchorfree.sdk.c0_2.c_2 call, int attempt, int maxAttempts, com.anchorfree.sdk.c0_2.b_2 policy) {
    this.owner = owner;
    this.tag = tag;
    this.label = label;
    this.call = call;
    this.attempt = attempt;
    this.maxAttempts = maxAttempts;
    this.policy = policy;
  }

  @Override public Object then(bolts.Task task) {
    // Returns whatever owner.a returns, so the chain follows the new attempt; for example, attempt
    // 2 goes on as attempt 3. The limit is passed along, not compared here.
    return this.owner.a(
        this.tag,
        this.label,
        this.call,
        this.attempt + 1,
        this.maxAttempts,
        this.policy);
  }
}
