package app.sdk.tasks;

import java.util.concurrent.Executor;

import app.remote.ApiClient;
import app.remote.RemoteApiContinuation;
import bolts.Continuation;
import bolts.Task;
import urls.UrlProvider;

/**
 * Job continuation with two paths: variant 0 starts the "remainingTraffic" call, any other value
 * chains the remote config call (RemoteApiContinuation) onto the repository's loadTask.
 */
public final class RemainingTrafficTask implements Continuation {

    // Selects which of the two operations this instance performs.
    public final int variant;
    public final com.anchorfree.sdk.e_2 session;
    public final g3.Callback request;

    public RemainingTrafficTask(com.anchorfree.sdk.e_2 session, g3.Callback request, int variant) {
        this.variant = variant;
        this.session = session;
        this.request = request;
    }

    @Override
    public final Object then(Task task) {
        // Both paths finish with the same continueWith on com.anchorfree.sdk.c_2.a(request), so
        // request is handed either result.
        switch (variant) {
            case 0:
                return session.d.b(
                        "remainingTraffic",
                        new CallbackAdapter(session),
                        ((UrlProvider) session.g).getUrl(),
                        session.j()
                ).continueWith(
                        com.anchorfree.sdk.c_2.a(request),
                        session.h,
                        null
                );
            default:
                ApiClient repository = (ApiClient) session.f;
                Task loadTask = repository.loadTask();
                RemoteApiContinuation call = new RemoteApiContinuation(repository, 2);
                Executor executor = Task.BACKGROUND_EXECUTOR;
                // The repository call runs only after loadTask has finished, and it runs on
                // Task.BACKGROUND_EXECUTOR.
                return loadTask.onSuccessTask(call, executor, null)
                        .continueWith(com.anchorfree.sdk.c_2.a(request), session.h, null);
        }
    }


}
