package app.remote;

import bolts.Continuation;
import bolts.Task;

/**
 * Ends a VPN start: completes result with the start task's outcome (its error, a cancellation, or
 * done) and logs a failed start on the VPN's logger.
 */
public class StartResultContinuation implements Continuation<Object, Void> {
    public final r3.e_2 vpn;
    public final com.anchorfree.sdk.c_2.b_2 result;

    public StartResultContinuation(r3.e_2 vpn, com.anchorfree.sdk.c_2.b_2 result) {
        this.vpn = vpn;
        this.result = result;
    }

    @Override
    public Void then(Task<Object> task) {
        if (task.isFaulted()) {
            vpn.a.error(task.getError(), "Start vpn failed");
            result.trySetError(task.getError());
        } else if (task.isCancelled()) {
            result.trySetCancelled();
        } else {
            result.trySetResult(null);
        }
        return null;
    }
}
