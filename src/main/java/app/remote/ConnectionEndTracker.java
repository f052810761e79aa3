package app.remote;

import bolts.Task;

import java.util.List;
import java.util.concurrent.Executor;

import logging.Logger;
import tracking.ConnectionTracker;

/**
 * Sends the connection-end event when a connection ends (TaskContinuation kind 17): the details of
 * the attempts still pending in store go with it, through reporter, on executor.
 */
public class ConnectionEndTracker {
    public final Logger logger = new Logger("ConnectionEndTracker");
    public final PendingStore store;
    public final ConnectionTracker.Reporter reporter;
    public final Executor executor;

    public ConnectionEndTracker(PendingStore store, ConnectionTracker.Reporter reporter, Executor executor) {
        this.store = store;
        this.reporter = reporter;
        this.executor = executor;
    }

    /** The details of connection attempts not yet reported. */
    public interface PendingStore {
        Task<List<String>> loadPending();
    }
}
