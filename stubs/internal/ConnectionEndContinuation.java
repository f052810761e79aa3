// Stand-in for the VPN SDK's last step of a connection end: sends the connection-end event (the
// error, the pending attempt details) through the tracker's reporter.
package internal;

import app.remote.ConnectionEndTracker;

import bolts.Continuation;
import bolts.Task;

import java.util.List;

import tracking.ConnectionEndEvent;

public class ConnectionEndContinuation implements Continuation<List<String>, Task<Void>> {
    private final ConnectionEndTracker tracker;
    private final Task<?> endTask;
    private final Task<List<String>> pending;
    private final Exception error;

    public ConnectionEndContinuation(ConnectionEndTracker tracker, Task<?> endTask, Task<List<String>> pending, Exception error) {
        this.tracker = tracker;
        this.endTask = endTask;
        this.pending = pending;
        this.error = error;
    }

    @Override
    public Task<Void> then(Task<List<String>> task) {
        ConnectionEndEvent event = new ConnectionEndEvent();
        event.setError(error != null ? error : endTask.getError());
        List<String> details = pending.isFaulted() ? null : pending.getResult();
        event.attemptDetails = details == null ? "" : String.join(",", details);
        tracker.reporter.report(event);
        return Task.forResult(null);
    }
}
