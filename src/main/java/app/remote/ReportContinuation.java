package app.remote;

import bolts.Continuation;
import bolts.Task;

import com.anchorfree.sdk.ConnectionDetails;
import com.anchorfree.sdk.ConnectionReporter;

import internal.ReportListener;

/**
 * After the connection check: reports the connection's country when the check says so (the
 * reporter's step, TaskContinuation kind 12), then tells the listener whether it was reported.
 */
public class ReportContinuation implements Continuation<Boolean, Void> {
    public final ConnectionReporter reporter;
    public final ConnectionDetails details;
    public final ReportListener listener;

    public ReportContinuation(ConnectionReporter reporter, ConnectionDetails details, ReportListener listener) {
        this.reporter = reporter;
        this.details = details;
        this.listener = listener;
    }

    @Override
    public Void then(Task<Boolean> task) throws Exception {
        new TaskContinuation(reporter, details).then(task);
        if (listener != null) {
            listener.onReported(details, task.getResult() == Boolean.TRUE);
        }
        return null;
    }
}
