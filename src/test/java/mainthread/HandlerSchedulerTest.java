/*
 * Checks MainThreadScheduler.mainThread. Delayed worker tasks run on the main looper's thread once
 * the looper passes their delay. A scheduleDirect task disposed before running never runs. A
 * disposed worker ignores new work.
 */
package mainthread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HandlerSchedulerTest {

    @Test
    public void runsWorkOnTheMainThreadUnlessDisposed() {
        List<Thread> ran = new ArrayList<>();
        Scheduler.Worker worker = MainThreadScheduler.mainThread.createWorker();
        worker.schedule(() -> ran.add(Thread.currentThread()), 1, TimeUnit.SECONDS);
        Disposable cancelled = MainThreadScheduler.mainThread.scheduleDirect(() -> ran.add(null));
        cancelled.dispose();
        // Advancing the paused main looper by 2 s runs the 1 s task. The disposed direct task is
        // skipped, so the list holds one entry.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, ran.size());
        assertEquals(Looper.getMainLooper().getThread(), ran.get(0));
        assertTrue(cancelled.isDisposed());

        worker.dispose();
        // Scheduling on a disposed worker must add nothing.
        worker.schedule(() -> ran.add(Thread.currentThread()));
        ShadowLooper.idleMainLooper();
        assertEquals(1, ran.size());
        assertTrue(worker.isDisposed());
    }
}
