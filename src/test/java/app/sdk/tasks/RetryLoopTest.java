/*
 * Checks the retry loop reached through runner.a. The loop gets a call that receives its attempt
 * number, a maximum attempt count, and a c0_2.b_2 consulted between attempts. runner is built with
 * Runnable::run, so continuations execute on the thread that schedules them. retryAtOnce answers
 * with an already finished task, so no attempt waits. The tests expect attempts numbered from 0, a
 * new try after each error until one succeeds or the maximum is used up, and no new try after a
 * cancellation.
 */
package app.sdk.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bolts.Task;

import com.anchorfree.sdk.c0_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RetryLoopTest {
    private final List<Integer> attempts = new ArrayList<>();
    /**
     * Runnable::run executes each handed-over task immediately on the calling thread.
     */
    private final c0_2 runner = new c0_2(Runnable::run);
    /**
     * Returns a completed task, so the next attempt is never delayed.
     */
    private final c0_2.b_2 retryAtOnce = (attempt, error) -> Task.forResult(null);

    private Task run(c0_2.c_2 call, int maxAttempts) throws InterruptedException {
        // Starts at attempt 0 with the given maximum. waitForCompletion blocks, so each test reads
        // a finished task.
        Task task = runner.a("credentials", "partner", call, 0, maxAttempts, retryAtOnce);
        task.waitForCompletion();
        return task;
    }

    @Test
    public void failedAttemptIsRetriedUntilOneSucceeds() throws Exception {
        Task task = run(attempt -> {
            attempts.add(attempt);
            // Attempts 0 and 1 fail and attempt 2 succeeds, so the recorded list is 0, 1, 2.
            return attempt < 2 ? Task.forError(new IOException("down")) : Task.forResult("token");
        }, 5);

        assertEquals("token", task.getResult());
        assertEquals(List.of(0, 1, 2), attempts);
    }

    @Test
    public void lastAttemptsErrorEndsTheCall() throws Exception {
        Task task = run(attempt -> {
            attempts.add(attempt);
            return Task.forError(new IOException("down " + attempt));
        }, 3);

        // With maxAttempts 3 the attempts are 0, 1 and 2, so the error that survives is "down 2".
        assertEquals("down 2", task.getError().getMessage());
        assertEquals(3, attempts.size());
    }

    @Test
    public void cancelledAttemptIsNotRetried() throws Exception {
        Task task = run(attempt -> {
            attempts.add(attempt);
            return Task.cancelled();
        }, 3);

        // A cancellation is expected to surface as a CancellationException after a single attempt.
        assertTrue(task.getError() instanceof CancellationException);
        assertEquals(1, attempts.size());
    }
}
