package app.sdk.tasks;

import java.util.concurrent.Executor;

import api.ApiProvider;
import async.Job;
import async.JobContinuation;
import async.TaskContinuation;
import callback.ResultCallback;
import store.ConfigRepository;
import store.ConfigRepositoryCall;

/**
 * Job continuation with two paths: variant 0 starts the "remainingTraffic" call, any other value
 * chains a ConfigRepositoryCall onto the repository's loadTask.
 */
public final class RemainingTrafficTask implements TaskContinuation {

    // Selects which of the two operations this instance performs.
    public final int variant;
    public final com.anchorfree.sdk.e_2 session;
    public final ResultCallback request;

    public RemainingTrafficTask(com.anchorfree.sdk.e_2 session, ResultCallback request, int variant) {
        this.variant = variant;
        this.session = session;
        this.request = request;
    }

    @Override
    public final Object execute(Job task) {
        // Both paths finish with the same continueWith on com.anchorfree.sdk.c_2.a(request), so
        // request is handed either result.
        switch (variant) {
            case 0:
                return session.d.b(
                        "remainingTraffic",
                        new CallbackAdapter(session),
                        ((ApiProvider) session.g).provide(),
                        session.j()
                ).continueWith(
                        com.anchorfree.sdk.c_2.a(request),
                        session.h,
                        null
                );
            default:
                ConfigRepository repository = (ConfigRepository) session.f;
                Job loadTask = repository.loadTask();
                ConfigRepositoryCall call = new ConfigRepositoryCall(repository, 2);
                Executor executor = Job.EXECUTOR;
                // The repository call runs only after loadTask has finished, and it runs on
                // Job.EXECUTOR.
                return loadTask.continueWithTask(new JobContinuation(loadTask, null, call), executor, null)
                        .continueWith(com.anchorfree.sdk.c_2.a(request), session.h, null);
        }
    }


}
