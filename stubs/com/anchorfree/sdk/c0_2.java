// Stand-in for the VPN SDK's retrying API call runner. a(tag, label, call, attempt, maxAttempts,
// policy) runs call.d(attempt) on the executor `a`; app.sdk.tasks.CompletionHandler passes the
// result on or asks the policy (b_2.a(attempt, error): a task that completes when to retry, or
// fails to stop) and app.sdk.tasks.RetryAfterDelay / RetryStep run the next attempt, up to maxAttempts.
// b(tag, call, label, policy) runs a call under a_2: the request policies say how many attempts and
// which errors are worth another one, which comes after a pause.
package com.anchorfree.sdk;

import app.sdk.tasks.CompletionHandler;

import bolts.Task;

import java.util.concurrent.Executor;

import logging.Logger;

public class c0_2 {
    public static final Logger d = new Logger("ApiCallRunner");

    public final Executor a;

    public c0_2(Executor executor) {
        this.a = executor;
    }

    public Task a(String tag, String label, c_2 call, int attempt, int maxAttempts, b_2 policy) {
        return call.d(attempt).continueWithTask(
                new CompletionHandler(this, tag + " attempt " + attempt, policy, attempt, maxAttempts, tag, label, call), a);
    }

    // Runs call from its first attempt up to maxAttempts times, retrying at once after a failure.
    public Task b(String tag, c_2 call, String label, int maxAttempts) {
        return a(tag, label, call, 0, maxAttempts, (attempt, error) -> Task.forResult(null));
    }

    // Runs call under policy: up to the policies' attempts, a failure they retry after the pause.
    public Task b(String tag, c_2 call, String label, a_2 policy) {
        return a(tag, label, call, 0, policy.a.attempts, policy);
    }

    public static class a_2 implements b_2 {
        public final app.sdk.tasks.RequestPolicies a;
        public final long b;

        public a_2(app.sdk.tasks.RequestPolicies policies, long pauseMillis) {
            this.a = policies;
            this.b = pauseMillis;
        }

        @Override
        public Task a(int attempt, Exception error) {
            if (!a.retries(error)) {
                return Task.forError(error);
            }
            return b > 0 ? Task.delay(b) : Task.forResult(null);
        }
    }

    // The retry policy: a task that completes when the next attempt may run, or fails to stop.
    public interface b_2 {
        Task a(int attempt, Exception error);
    }

    // One attempt of the call.
    public interface c_2 {
        Task d(int attempt);
    }
}
